/*
 * Runs a fixed five-instruction, 12-byte run of protected-mode code against a Processor in one
 * call. The run copies edx into eax, loads dwords through ds from ecx+12 and esi+36 into edx and
 * ebx, subtracts ebx from edx only to set flags, and ends in a conditional jump decided by the
 * overflow and sign flags. Results stay in locals, so cpu registers and flags are written together
 * only after both loads and the jump step succeed. Each ProcessorException path instead commits
 * just the instructions finished before the fault, moves eip onto the faulting instruction and
 * passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1531488158 extends ProtectedModeTemplateBlock {
    /**
     * Every path returns 5, including the three fault paths; cpu.ecx and cpu.esi serve only as
     * address bases and are never written.
     */
    public int execute(Processor cpu) {
        int x86Count = 5;
        Segment segment0 = cpu.ds;
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment0);
        int addr0 = 0;
        // The first address is ecx plus 12; with ecx = 0x1000 the dword is read from ds at 0x100C.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, cpu.ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        int reg0 = 0;
        try {
            // This is the first step that can fault, and no cpu field has changed yet, so the
            // catch only has to replay the eax copy.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        } catch (ProcessorException exceptionInfo) {
            // on a fault, commit the instructions completed so far and step eip past them
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, cpu.ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);

            // 2 is the end offset of the first instruction in getPositions, so eip rests on the
            // faulting load when the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(exceptionInfo);
            return x86Count;
        }
        int reg20 = reg0;
        Segment segment1 = cpu.ds;
        segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment1);
        int addr1 = 0;
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr1, cpu.esi);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 36);
        int reg1 = 0;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, addr1);
        } catch (ProcessorException exceptionInfo) {
            // eax is filled from cpu.edx before edx is overwritten on the next line; swapping the
            // two lines would copy the loaded dword into eax as well.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg20);
            addr1 = 0;
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr1, cpu.esi);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 36);

            // 5 is the second instruction's end offset, so eip rests on the load from esi+36.
            cpu.eip += 5;
            cpu.handleProtectedModeException(exceptionInfo);
            return x86Count;
        }
        int reg21 = reg1;
        // cpu.edx is still unmodified at this point, so eax0 receives the edx value from before
        // the load.
        int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg20);
        int ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg21);
        Segment segment2 = cpu.cs;
        int addr2 = cpu.eip;
        addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(addr2, 12);
        int reg2 = 0;
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        int reg3 = 0;
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx0);
        int reg4 = 0;
        reg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0);
        int reg5 = 0;
        // reg5 is edx0 minus ebx0 and only feeds the flag helpers; with 3 and 5 it is 0xFFFFFFFE,
        // but no register receives it.
        reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg3, reg4);
        int reg30 = reg3;
        int reg40 = reg4;
        int reg50 = reg5;
        // reg60 feeds the auxiliary-carry, carry and overflow helpers but not the parity, sign or
        // zero helpers.
        int reg60 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg30);
        boolean aflag = true;
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg50, reg40, reg60);
        boolean bFlag0 = aflag;
        boolean cflag = true;
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg60, reg40);
        boolean bFlag1 = cflag;
        boolean oflag = true;
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg50, reg40, reg60);
        boolean bFlag2 = oflag;
        boolean pflag = true;
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg50);
        boolean bFlag3 = pflag;
        boolean sflag = true;
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg50);
        boolean bFlag4 = sflag;
        boolean zflag = true;
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg50);
        boolean bFlag5 = zflag;
        int reg6 = 0;
        try {
            // Only oflag and sflag reach the jump helper, together with the immediate 21.
            reg6 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(segment2, addr2, reg2, bFlag2, bFlag4);
        } catch (ProcessorException exceptionInfo) {
            // This path commits all four earlier instructions, including the six flags, and moves
            // eip to offset 10, the end of the fourth instruction and the start of the jump.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setAuxiliaryCarryFlag(bFlag0);
            cpu.setCarryFlag(bFlag1);
            cpu.setOverflowFlag(bFlag2);
            cpu.setParityFlag(bFlag3);
            cpu.setSignFlag(bFlag4);
            cpu.setZeroFlag(bFlag5);
            cpu.ebx = ebx0;
            cpu.edx = edx0;
            cpu.eip += 10;
            cpu.handleProtectedModeException(exceptionInfo);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = reg6;
        cpu.setAuxiliaryCarryFlag(bFlag0);
        cpu.setCarryFlag(bFlag1);
        cpu.setOverflowFlag(bFlag2);
        cpu.setParityFlag(bFlag3);
        cpu.setSignFlag(bFlag4);
        cpu.setZeroFlag(bFlag5);
        cpu.ebx = ebx0;
        cpu.edx = edx0;
        cpu.eax = eax0;
        return x86Count;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Index 22 holds 21, the same immediate that execute hands to the jump helper.
     */
    public int[] getMicrocodes() {
        int[] array = new int[24];
        
        array[0] = 220;
        array[1] = 155;
        array[2] = 14;
        array[3] = 308;
        array[4] = 3;
        array[5] = 12;
        array[6] = 169;
        array[7] = 209;
        array[8] = 0;
        array[9] = 14;
        array[10] = 313;
        array[11] = 3;
        array[12] = 36;
        array[13] = 169;
        array[14] = 200;
        array[15] = 0;
        array[16] = 220;
        array[17] = 222;
        array[18] = 16;
        array[19] = 167;
        array[20] = 2;
        array[21] = 8;
        array[22] = 21;
        array[23] = 105;
        
        return array;
    }

    /**
     * Entry i is the byte offset where the instruction owning microcode i ends; the values 2, 5,
     * 8, 10 and 12 mark five instructions.
     */
    public int[] getPositions() {
        int[] array = new int[24];
        array[0] = 2;
        array[1] = 2;
        array[2] = 5;
        array[3] = 5;
        array[4] = 5;
        array[5] = 5;
        array[6] = 5;
        array[7] = 5;
        array[8] = 5;
        array[9] = 8;
        array[10] = 8;
        array[11] = 8;
        array[12] = 8;
        array[13] = 8;
        array[14] = 8;
        array[15] = 8;
        array[16] = 10;
        array[17] = 10;
        array[18] = 10;
        array[19] = 10;
        array[20] = 12;
        array[21] = 12;
        array[22] = 12;
        array[23] = 12;
        
        return array;
    }

}
