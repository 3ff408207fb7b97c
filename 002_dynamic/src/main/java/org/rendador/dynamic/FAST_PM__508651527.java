/*
 * Runs a fixed ten-byte, eight-instruction x86 stack-unwinding sequence in protected mode as one
 * straight-line block. execute reads each stack slot through the ss segment using the static
 * microcode helpers. It keeps every popped value in a local and feeds each new stack pointer into
 * the next read. Each memory read sits in its own try, and its handler commits the state of the
 * instructions that already finished, moves eip to the faulting instruction and passes the
 * exception to the processor. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same sequence to the block machinery around it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// add esp, 12; pop ebp; pop edi; pop esi; pop edx; pop ecx; pop ebx; ret
public class FAST_PM__508651527 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on every path, including each fault path, which is the same value getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
        // Read once, so that every pop and the return read through the same stack segment.
        Segment ss = cpu.ss;
        // The starting esp is kept because the add's flags are rebuilt from it each time state is
        // committed, not straight after the add.
        int oldEsp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        int addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        // A 32-bit sum; for example, an esp of 0x1000 plus 12 gives 0x100C.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldEsp, addend);
        int espAfterAdd = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);

        // Registers are only written back at the end, or up to the faulting instruction on an exception
        int ebpValue;
        // Only the value read sits inside the try, and the matching esp update follows outside it,
        // so a fault at this read leaves esp as it stood before this pop.
        try {
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterAdd);
        } catch (ProcessorException e) {
            // A fault at the first pop means only the add has finished, so this handler commits
            // just the add's six flags and the added esp and leaves every popped register as it
            // was.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The esp after the add, not the starting esp, because the add itself completed before
            // the fault.
            cpu.esp = espAfterAdd;
            // The add takes three bytes, so this moves eip from the block's first byte to the
            // faulting pop; later handlers use 4 through 8 for the pops and 9 for the return.
            cpu.eip += 3;
            // State is committed before the exception is handed on, so the processor's handler
            // sees the registers as they stood before the faulting instruction.
            cpu.handleProtectedModeException(e);
            // The handler has already dealt with the fault, so execute returns normally and does
            // not rethrow.
            return 8;
        }
        // The next esp is derived from the same address the value was just read from, and the next
        // read uses it; this runs only after that read succeeded.
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterAdd));

        int ediValue;
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        } catch (ProcessorException e) {
            // A fault at the second pop: the ebp pop is complete, so ebp and the esp after it are
            // committed along with the add's flags.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebp;
            cpu.esp = espAfterEbp;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp));

        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        } catch (ProcessorException e) {
            // Each later handler adds the register from the last finished pop to the committed
            // set; the flags are still those of the add, because pop leaves the arithmetic flags
            // unchanged.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Registers whose pop has not run yet, such as esi here, are not touched.
            cpu.edi = edi;
            cpu.ebp = ebp;
            cpu.esp = espAfterEdi;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));

        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch (ProcessorException e) {
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = espAfterEsi;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));

        int ecxValue;
        try {
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdx);
        } catch (ProcessorException e) {
            // edx joins the committed set here, while ecx stays pending because its read is the
            // one that faulted.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = espAfterEdx;
            cpu.edx = edx;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdx));

        int ebxValue;
        try {
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        } catch (ProcessorException e) {
            // Fault at the last pop: five registers are committed, and ebx keeps its old value.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = espAfterEcx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // The six pops are done; the return target is read next through its own helper, starting
        // from the esp after the last pop.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));

        int returnEip;
        try {
            // Only the return address read can fault here; the esp after the return is worked out
            // later, on the success path.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        } catch (ProcessorException e) {
            // A fault during the return: all six pops are committed, esp stays at its value before
            // the return, and eip lands on the return byte at offset 9.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = espAfterEbx;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // Success path: every read has completed, so the popped values go through the store
        // helpers and the add's flags are rebuilt once, just as on each fault path.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // The esp after the return is derived from the esp at the return and is evaluated only
        // once the return address read has succeeded.
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        // The flag inputs are the starting esp, the immediate 12 and the sum, so the flags
        // describe the add no matter what the pops and the return read.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, reg2);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend, reg2));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the return address as read instead of advancing by the block length, because
        // control leaves this sequence.
        cpu.eip = returnEip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        // The final esp comes from the return step, not from the last pop.
        cpu.esp = espAfterRet;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        // The same return value as in every fault handler.
        return 8;
    }

    /**
     * Ten bytes: three for the add, one for each of the six pops and one for the return, which
     * matches the eip offsets used in the fault handlers.
     */
    public int getX86Length()
    {
	    return 10;
    }

    /**
     * Eight instructions: the add, six pops and the return.
     */
    public int getX86Count()
    {
	    return 8;
    }
    /**
     * Microcode sequence for the block, 26 entries long, the same length as the array that
     * getPositions returns.
     */
    public int[] getMicrocodes()
    {
	    return new int[] {240,168,12,20,256,202,516,257,10,516,206,10,516,207,10,516,209,
		    10,516,205,10,516,200,10,2,475};
    }
    /**
     * Values run from 3 to 10 and match the instructions' end offsets: six entries at 3 for the
     * add, three entries at each of 4 through 9 for the six pops, and two entries at 10 for the
     * return.
     */
    public int[] getPositions()
    {
	    return new int[] {3,3,3,3,3,3,4,4,4,5,5,5,6,6,6,7,7,7,8,8,8,9,9,9,10,10};
    }
}
