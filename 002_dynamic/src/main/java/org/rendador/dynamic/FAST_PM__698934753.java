/*
 * Runs eight guest instructions in protected mode as one block. It loads a dword from ds at a
 * fixed offset, writes a return address on ss, and divides the loaded value by 12 using a
 * sign-extended dividend. It then sets eax to 8 times the edx result plus a constant, takes flags
 * from that add, and computes a new esp and eip through the call helpers. Registers are written to
 * the processor only after every helper has returned. The first load and the call group can each
 * fault, and each has its own eip adjustment and set of committed values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__698934753 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int reg0;
        int reg1;
        int reg2;
        int eip0;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is the constant 0x1f0768 on a zero base; no register takes part.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f0768);
        int memValue;
        try {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f0768);
            // Adding 0 keeps eip at the block start because no instruction has completed; no
            // register or flag is written on this path.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment ss = cpu.ss;
        int esp = cpu.esp;
        eip0 = cpu.eip;
        // The return address is formed from the full length 34, equal to getX86Length.
        int retEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 34);
        int esiNew;
        int edxNew;
        int sum;
        int eaxNew;
        int targetEsp;
        int targetEip;
        try {
            // The return-address write comes first in the try. If it faults, none of the locals
            // below are assigned, so the catch recomputes the arithmetic itself instead of reusing
            // them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, retEip);
            int addrBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0);
            esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiNew);
            int dividend = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memValue);
            // edx is copied from eax and then shifted right by 31 to form the sign extension for
            // the signed divide: a loaded value of 100 gives 0, and a negative value gives all
            // ones.
            int signSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(dividend)));
            int signExtension = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(signSource, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Only the edx result of the divide is produced, because eax is replaced below. For a
            // loaded value of 100 and esi = 12, edx becomes 4.
            edxNew = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, dividend, signExtension);
            // The address value itself becomes reg0, and no segment is passed. With edx = 4 it is
            // 32, so the add below makes eax 32 + 0x1f0548.
            int scaled = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(addrBase, edxNew));
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(scaled));
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1f0548);
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
            eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            // The new esp and the call target are computed last in the try, so they exist only on
            // the success path; the fault path never writes esp.
            targetEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, retEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2283));
        } catch (ProcessorException e) {
            // the call faulted: commit the arithmetic before it
            int addrBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0);
            int esiFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiFault);
            int dividend = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memValue);
            int signSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(dividend)));
            int signExtension = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(signSource, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int edxFault = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, dividend, signExtension);
            int scaled = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(addrBase, edxFault));
            int addend0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(scaled));
            int addend1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1f0548);
            int sumFault = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend0, addend1);
            int eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sumFault);
            // The second addend is derived exactly as on the success path, so the committed flags
            // match what a completed block would set.
            int addend2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend1, addend2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sumFault);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumFault, addend1, addend2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sumFault);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sumFault);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumFault, addend1, addend2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiFault;
            cpu.edx = edxFault;
            cpu.eax = eaxFault;
            // The 29 is the position getPositions gives to the group just before the last four
            // entries. esi, edx, eax and the flags already hold the computed results when the
            // handler runs.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // reg0, reg1 and sum are definitely assigned here, because control reaches this line only
        // when the try completes.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // The five registers are written together, and only after every helper has returned.
        cpu.eip = targetEip;
        cpu.esi = esiNew;
        cpu.esp = targetEsp;
        cpu.edx = edxNew;
        cpu.eax = eaxNew;

        // Every path, including the load-fault path, returns 8, equal to getX86Count.
        return 8;
    }

    public int getX86Length() {
        return 34;
    }

    public int getX86Count() {
        return 8;
    }

    public int[] getMicrocodes() {
        return new int[] {
            0xe, 0xe5, 0x768, 0xa9, 0x9b, 0x0,
            0x98, 0xd1,
            0xff, 0xc, 0xcf,
            0xdc, 0x1a, 0x1f, 0x168, 0xd1, 0x286,
            0xcc, 0x166,
            0xe, 0xe5, 0x0, 0x151, 0x4f, 0x9b, 0x0,
            0x98, 0xa8, 0x548, 0x14, 0x9b, 0xca,
            0x2, 0xff, 0x8eb, 0x1d8};
    }

    /**
     * One entry per microcode, 36 in each array; the values never decrease and end at 34, the
     * block length.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5, 5, 5,
            7, 7,
            12, 12, 12,
            15, 15, 15, 15, 15, 15,
            17, 17,
            24, 24, 24, 24, 24, 24, 24,
            29, 29, 29, 29, 29, 29,
            34, 34, 34, 34};
    }
}
