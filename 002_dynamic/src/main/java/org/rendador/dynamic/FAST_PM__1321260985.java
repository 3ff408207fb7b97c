/*
 * Runs a fixed stack-frame epilogue of five x86 instructions as one precompiled protected-mode
 * block on the emulated processor. execute reads ESP and SS once and passes each intermediate
 * stack pointer along in locals. It writes registers, flags and EIP back to the Processor only
 * after the final instruction, or in the catch block of whichever memory read throws. Each fault
 * path moves EIP to the byte offset of the faulting instruction and passes the exception to
 * handleProtectedModeException. The four getters describe the same block: nine bytes, five
 * instructions, and nineteen microcodes paired with positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute works only on the Processor passed in and its own
 * locals.
 */
public class FAST_PM__1321260985 extends ProtectedModeTemplateBlock
{

    // add esp, 48; pop ebp; pop edi; pop esi; ret 8
    // Register and flag results are only written back at the end or when a pop faults.
    public int execute(Processor cpu)
    {
        int reg2;
        Segment ss;
        // The segment is read once, and every pop and the return read go through this same SS
        // value.
        ss = cpu.ss;
        int immediate;
        int oldEsp;
        // oldEsp is never overwritten, because every exit path derives reg2 from it to rebuild the
        // flags of the add.
        oldEsp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48);
        int sum;
        // For the add esp, 48 above, an ESP of 0x1000 gives a sum of 0x1030; the flags are
        // computed later from this sum, not here.
        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldEsp, immediate);
        int newEsp;
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);
        int ebpPop;
        try
        {
            // Only the helpers that read memory sit inside a try; the helpers that compute the
            // next ESP run outside it, after the read has succeeded.
            ebpPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, newEsp);
        }
        catch(ProcessorException e)
        {
            // A fault on the first pop commits only the add: its six flags and ESP = newEsp. EIP
            // += 3 then points at the pop ebp byte, which matches the first position value, 3.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry;
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean parity;
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry;
            auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            boolean zero;
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign;
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow;
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            // The block returns 5 on this path as well, the same value as getX86Count, even though
            // only one instruction finished.
            return 5;
        }
        int ebpValue;
        ebpValue = ebpPop;
        int espAfterEbpRaw;
        // The pre-pop ESP is passed again, so the helper can derive the stack pointer after the
        // read; a 32-bit x86 pop moves it 4 bytes higher, for example from 0x1030 to 0x1034.
        espAfterEbpRaw = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, newEsp);
          final int espAfterEbp;
        espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(espAfterEbpRaw);
        int ediPop;
        try
        {
            ediPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        }
        catch(ProcessorException e)
        {
            // A fault on pop edi keeps the EBP already popped, sets ESP to its value after that
            // pop, and leaves EIP at offset 4.
            int newEbp;
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry;
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean parity;
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry;
            auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            boolean zero;
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign;
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow;
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = newEbp;
            cpu.esp = espAfterEbp;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int ediValue;
        ediValue = ediPop;
        int espAfterEdiRaw;
        // espAfterEbp, not the EDI value, feeds the next ESP computation, so each pop builds on
        // the stack pointer left by the previous one.
        espAfterEdiRaw = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp);
          final int espAfterEdi;
        espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(espAfterEdiRaw);
        int esiPop;
        try
        {
            esiPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch(ProcessorException e)
        {
            // A fault on pop esi commits EBP and EDI, sets ESP past both pops, and leaves EIP at
            // offset 5.
            int newEbp;
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEdi;
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry;
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean parity;
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry;
            auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            boolean zero;
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign;
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow;
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEdi;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int esiValue;
        esiValue = esiPop;
        int espAfterEsiRaw;
        espAfterEsiRaw = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi);
          final int espAfterEsi;
        espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(espAfterEsiRaw);
        int returnEipPop;
        try
        {
            // The return address is read with a RET helper rather than a POP helper. If it faults,
            // ESP stays at espAfterEsi and EIP at offset 6, so none of the ret has taken effect.
            returnEipPop = ProtectedModeUCodeStaticMethods.eip_hef_RET_IW_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch(ProcessorException e)
        {
            int newEbp;
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi;
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi;
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
            boolean carry;
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean parity;
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry;
            auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            boolean zero;
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign;
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow;
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEsi;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        final int returnEip;
        returnEip = returnEipPop;
        int finalEsp;
        // The RET helper gets the 8 from ret 8. Under x86 rules the final ESP skips the 4-byte
        // return address plus those 8 bytes, 12 bytes past espAfterEsi.
        finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_IW_O32_A32_ss_esp_reg0(ss, espAfterEsi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(8));
        int newEbp;
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int newEsi;
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int newEdi;
        newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        // Flags are recomputed here from the same sum, immediate and oldEsp used on the fault
        // paths, so every exit leaves identical flags for the add.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldEsp);
        boolean carry;
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
        boolean parity;
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean auxCarry;
        auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
        boolean zero;
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sign;
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean overflow;
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is assigned outright rather than advanced, since the ret moves control to the
        // address read from the stack.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = finalEsp;
        return 5;
    }

    public FAST_PM__1321260985()
    {
    }

    public int getX86Length()
    {
        // Nine bytes: the add takes three, each of the three pops takes one, and ret 8 takes
        // three. These offsets give the EIP steps 3, 4, 5 and 6 used on the fault paths.
        return 9;
    }

    public int getX86Count()
    {
        // Counts the five x86 instructions listed above; execute returns the same number on every
        // path.
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Nineteen microcodes, one for each entry of getPositions at the same index.
        return (new int[] {
            240, 168, 48, 20, 256, 202, 516, 257, 10, 516, 
            206, 10, 516, 207, 10, 2, 13, 8, 478
        });
    }

    public int[] getPositions()
    {
        // The values run 3, 4, 5, 6 and 9, the same offsets the fault paths add to EIP, ending at
        // the block length from getX86Length.
        return (new int[] {
            3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 
            5, 5, 6, 6, 6, 9, 9, 9, 9
        });
    }
}
