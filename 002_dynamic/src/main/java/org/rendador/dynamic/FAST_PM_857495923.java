/*
 * Runs a fixed sequence of six x86 instructions, 28 bytes long, against a protected-mode
 * Processor, doing every step through ProtectedModeUCodeStaticMethods helpers on local values. It
 * combines ECX with itself through the XOR helper and loads a dword from DS at that result plus
 * 2025072. It shifts the dword left by 5 and adds 2025120 to form the new EDX, loads a word from
 * DS at EDX plus 28, subtracts 0 from it and passes the resulting zero flag to a JNZ helper with
 * displacement 143. Registers, flags and eip are held in locals and written to cpu only at the
 * end, or inside the catch of one of the three calls wrapped in try. The four getters report the
 * block's byte length, instruction count and a microcode table paired with byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_857495923 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, the same count getX86Count reports, whether the block completes or
     * a fault is handed to the processor.
     */
    public int execute(Processor cpu)
    {
        int  __eip;
        int reg0, reg1, reg2, reg3;
        int ecx, newEcx, newEdx, addr, dword, word;
        boolean c, a, p, z, s, o;
        int ret;
        
        // The starting eip is captured once, so that the eip update before the jump is measured
        // from the block start and not from any value the catches write.
        __eip = cpu.eip;
        Segment  seg, __ds, __cs;
        
        // Fixed before any step runs, so the catches and the normal end return the same count.
        ret = 6;
        __ds = cpu.ds;
        // DS is read into __ds once and reused, so both memory loads address the same segment
        // object even though seg is fetched twice.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        ecx = cpu.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // The XOR result is kept only in newEcx, and cpu.ecx is left untouched until a commit
        // point, so a fault at the first load still sees the original ECX in the local ecx.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        // The address is built from a zero base plus newEcx, then the immediate is added; with
        // newEcx equal to 0 the load reads DS offset 2025072.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,newEcx);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr,2025072);
        try {
        dword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,addr);
        }
        catch (ProcessorException e){
            // commit the state reached before the faulting load
            c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Flags for the XOR step are rebuilt here from the original ecx rather than from
            // newEcx, because no flag values were kept on the normal path before the load.
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg1,reg2);
            p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg1);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg2,reg3);
            z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg2);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg3,reg0);
            s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg3);
            o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,newEcx);
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reg0,2025072);
            // Only the five flags the bitwise step yields are written; the auxiliary carry flag is
            // left as cpu already held it.
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            // EDX is not written in this catch because the block has not changed it yet at the
            // first load.
            cpu.ecx = newEcx;

            // Offset 2 is the first boundary listed in getPositions, so eip moves past the
            // completed XOR step to the start of the faulting load before the handler runs.
            cpu.eip = cpu.eip + 2;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // seg is reloaded from the same captured __ds for the second load.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        // The value returned by the reset helper becomes the base to which EDX and 28 are added at
        // the address steps below.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The loaded dword passes through the EDX store and load helpers before the shift, so the
        // value shifted is the one EDX would hold after the load.
        reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
        // Shifting by the byte immediate 5: with dword 3 this step gives 96.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg1,reg2);
        reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
        // Continuing the example, 96 plus 2025120 gives 2025216, which becomes newEdx; cpu.edx
        // stays unchanged until a commit.
        reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1,reg2);
        newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
        // Continuing the example, the address is 2025216 plus 28, that is 2025244, read as a word
        // from DS.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(reg0,newEdx);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr,28);
        try {
        word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg,addr);
        }
        catch (ProcessorException e){
            // commit the state reached before the faulting load
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            // No flag values from the add survive on the normal path, so each flag is rebuilt here
            // by repeating the shift-and-add chain from dword.
            reg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg2);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg2,reg3);
            reg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
            // Carry comes from the add's two operands: 2025120 in reg1 and the shifted value in
            // reg2, after it passes through the reg2 helper.
            c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,reg2);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg1,reg3);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1,reg3);
            // Parity, zero and sign are each taken from the add result alone.
            p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg1,reg3);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1,reg3);
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg3);
            reg0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg3,reg0);
            reg3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg3);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg3);
            reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg3);
            // Auxiliary carry and overflow take three arguments: the add result, the immediate
            // 2025120 and the shifted value.
            a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg1,reg2,reg3);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg1,reg3);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1,reg3);
            z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg1,reg3);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1,reg3);
            s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg1,reg3);
            reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1,reg3);
            reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2025120);
            reg3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg3);
            reg0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg3,reg0);
            reg3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg3);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg3);
            reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg3);
            o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg1,reg2,reg3);
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(reg0,newEdx);
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0,28);
            // Unlike the first catch, the auxiliary carry flag is written here, because the add
            // step produces all six flags.
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            // Both new registers are committed because the shift, add and XOR steps all completed
            // before the faulting word load.
            cpu.edx = newEdx;
            cpu.ecx = newEcx;

            // Offset 17 is the fourth boundary in getPositions, the start of the step whose word
            // load faulted.
            cpu.eip = cpu.eip + 17;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        __cs = cpu.cs;
        reg0 = __eip;
        // Adds the block length 28 to the starting eip to get the address that follows the block;
        // the jump helper works from this value.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0,28);
        // Displacement 143 for the conditional jump; reg2 holds the 0 that the word is compared
        // against.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(143);
        reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,reg2);
        // The zero flag is computed before the jump because the JNZ helper needs it; the other SUB
        // flags are derived from the same reg3 afterward, on the normal path and in the catch
        // alike.
        z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg3);
        try {
        // The helper receives CS, the post-block eip, the displacement and the zero flag, and
        // whatever it returns becomes cpu.eip at the normal end.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(__cs,reg0,reg1,z);
        }
        catch (ProcessorException e){
            // commit the state reached before the faulting jump
            c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg3);
            p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg3);
            reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word);
            a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg3,reg2,reg0);
            s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg3);
            o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg3,reg2,reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.edx = newEdx;
            cpu.ecx = newEcx;

            // Offset 22 is the fifth boundary in getPositions, the start of the jump step, so the
            // handler sees eip at the jump rather than at its target.
            cpu.eip = cpu.eip + 22;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // The remaining flags come from the 16-bit subtraction of 0 from word; reg1 is reused here
        // because the displacement it held has already been consumed by the jump.
        c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg3);
        p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg3);
        reg1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word);
        a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg3,reg2,reg1);
        s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg3);
        o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg3,reg2,reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(s);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);
        cpu.setCarryFlag(c);
        // Registers and eip are committed only at the end, after the flags, so a fault in any
        // earlier step never leaves a partial update beyond what its catch writes.
        cpu.eip = reg0;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        
        return ret;        
    }

    /**
     * Matches the 28 added to eip before the jump and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 28;
    }

    /**
     * Matches the value execute returns.
     */
    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Builds a new array on each call; its 38 entries pair index by index with the 38 entries
        // of getPositions.
        int[] microcodes = new int[38];
        microcodes[0] = 203;
        microcodes[1] = 219;
        microcodes[2] = 41;
        microcodes[3] = 205;
        microcodes[4] = 191;
        microcodes[5] = 14;
        microcodes[6] = 308;
        microcodes[7] = 229;
        microcodes[8] = -6544;
        microcodes[9] = 169;
        microcodes[10] = 209;
        microcodes[11] = 0;
        microcodes[12] = 220;
        microcodes[13] = 26;
        microcodes[14] = 5;
        microcodes[15] = 80;
        microcodes[16] = 209;
        microcodes[17] = 216;
        microcodes[18] = 220;
        microcodes[19] = 168;
        microcodes[20] = -6496;
        microcodes[21] = 20;
        microcodes[22] = 209;
        microcodes[23] = 202;
        microcodes[24] = 14;
        microcodes[25] = 309;
        microcodes[26] = 3;
        microcodes[27] = 28;
        microcodes[28] = 9;
        microcodes[29] = 27;
        microcodes[30] = 0;
        microcodes[31] = 16;
        microcodes[32] = 36;
        microcodes[33] = 0;
        microcodes[34] = 2;
        microcodes[35] = 255;
        microcodes[36] = 143;
        microcodes[37] = 418;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The offsets never decrease and take six distinct values, 2, 8, 11, 17, 22 and 28, one
        // for each of the six instructions; the catches in execute move eip to 2, 17 and 22.
        int[] positions = new int[38];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        // The last four entries carry offset 28, equal to getX86Length, so the final group ends at
        // the block's full length.
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 28;
        positions[37] = 28;
        return positions;
    }
}
