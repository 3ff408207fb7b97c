/*
 * Runs one precompiled block of seven x86 protected-mode instructions, 20 bytes long, as a single
 * Java method. It reads a doubleword pointer from a fixed DS displacement, then reads the signed
 * word 12 bytes past that pointer, and updates EAX, EDX, EBX and ESI. It then compares EDX with
 * the loaded value and takes a short backward jump if EDX is less. Results are held in locals and
 * written to the Processor only at each exit, so a fault partway commits only the instructions
 * before the faulting one. The four getters describe the same block to the code that runs it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__283373230 extends ProtectedModeTemplateBlock{
    /**
     * Every exit path returns count, including the three fault paths. The steps that can throw are
     * the two memory loads and the jump. Each is wrapped so that a fault commits the earlier
     * instructions' effects, then sets EIP to the faulting instruction before handing the
     * exception on.
     */
    public int execute(Processor processor)
    {
        // This equals getX86Count and is returned whether or not the block completes.
        int count = 7;
        Segment ds = processor.ds;
        Segment s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first load's address is a fixed displacement with no base register, so it does not
        // depend on any register updated in this block.
        int a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
        int pointer;
        try {
            // The three register-only steps that precede this load in the x86 stream are not yet
            // applied here. They are copying EBX to ESI, adding 4 to EAX and incrementing EDX.
            // They are computed after the load, or replayed in the catch if the load faults.
            pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s, a);
        }
        catch (ProcessorException pe)
        {
            // The load faulted, so only the three earlier steps are committed. Each is recomputed
            // from the untouched processor fields, and ESI takes EBX's value from before the
            // block.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx));
            // Carry comes from the add to EAX and the other five flags from the increment of EDX,
            // because the increment leaves carry alone. For example, EAX 0xFFFFFFFC plus 4 gives 0
            // with carry set, and the later increment does not clear it.
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean ac = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean sg = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
            processor.setOverflowFlag(o);
            processor.setSignFlag(sg);
            processor.setZeroFlag(z);
            processor.setAuxiliaryCarryFlag(ac);
            processor.setParityFlag(p);
            processor.setCarryFlag(c);
            processor.esi = esi;
            processor.edx = edx;
            processor.eax = eax;
            // 6 is the byte length of the three instructions before the load (positions 2, 5, 6),
            // so EIP addresses the faulting load when the handler runs.
            processor.eip += 6;
            // The handler runs only after all registers, flags and EIP are committed, so it sees
            // the state at the faulting instruction.
            processor.handleProtectedModeException(pe);
            return count;
        }

        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address uses the just-loaded pointer as the EBX base plus 12. For example, a pointer
        // of 0x1000 reads the word at DS:0x100C.
        int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(pointer)), 12);
        int word;
        try {
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s1, a1);
        }
        catch (ProcessorException pe)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            // The pointer load completed before this fault, so EBX is committed as the pointer,
            // unlike the first fault path.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(pointer);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx));
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean ac = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean sg = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(pointer)), 12);
            processor.setOverflowFlag(o);
            processor.setSignFlag(sg);
            processor.setZeroFlag(z);
            processor.setAuxiliaryCarryFlag(ac);
            processor.setParityFlag(p);
            processor.setCarryFlag(c);
            processor.esi = esi;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.eax = eax;
            // 12 is the end offset of the pointer load, so EIP addresses the word load that
            // faulted.
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return count;
        }

        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        // Sign extension makes the following comparison work on the signed value. For example, a
        // word of 0xFFFE becomes 0xFFFFFFFE, which is -2.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word));
        // ESI reads processor.ebx, which still holds EBX from before the block, because
        // processor.ebx is written only at the exits.
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx));
        Segment cs = processor.cs;
        // l is EIP just past the 20-byte block, which is the fall-through address.
        int l = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 20);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-38);
        // compare edx with ebx, then jump back if less
        int r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        // Only overflow and sign are needed before the jump, because JL is taken when they differ.
        // For example, EDX 3 and EBX 5 give diff -2, so sign is set and overflow clear, and the
        // jump goes to l - 38.
        boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, r1, r2);
        boolean sg = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int target;
        try {
            // The jump check can throw, so it runs before any processor field is written.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, l, offset, o, sg);
        }
        catch (ProcessorException pe)
        {
            // The jump faulted after the compare finished. EAX and ESI are recomputed, and EBX,
            // EDX and all compare flags are committed.
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int esi1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx));
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1);
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean ac = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, r1, r2);
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(o);
            processor.setSignFlag(sg);
            processor.setZeroFlag(z);
            processor.setAuxiliaryCarryFlag(ac);
            processor.setParityFlag(p);
            processor.setCarryFlag(c);
            processor.esi = esi1;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.eax = eax1;
            // 18 is the end offset of the compare, so EIP addresses the jump instruction.
            processor.eip += 18;
            processor.handleProtectedModeException(pe);
            return count;
        }

        // The remaining compare flags are needed only once the jump has not thrown.
        boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1);
        boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean ac = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, r1, r2);
        boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(o);
        processor.setSignFlag(sg);
        processor.setZeroFlag(z);
        processor.setAuxiliaryCarryFlag(ac);
        processor.setParityFlag(p);
        processor.setCarryFlag(c);
        // EIP is replaced, not advanced, because target is either the fall-through address l or
        // the branch target.
        processor.eip = target;
        processor.esi = esi;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.eax = eax;
        return count;
    }
    /**
     * This matches the length passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 20;
    }
    /**
     * This matches the count that execute returns.
     */
    public int getX86Count()
    {
        return 7;
    }
    /**
     * The array holds 34 entries, parallel index by index to getPositions. The -38 at index 32 is
     * the same displacement that execute passes to the jump.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[34];
        ret[0] = 199;
        ret[1] = 207;
        ret[2] = 152;
        ret[3] = 168;
        ret[4] = 4;
        ret[5] = 20;
        ret[6] = 155;
        ret[7] = 202;
        ret[8] = 220;
        ret[9] = 54;
        ret[10] = 209;
        ret[11] = 170;
        ret[12] = 14;
        ret[13] = 229;
        ret[14] = 1904;
        ret[15] = 169;
        ret[16] = 200;
        ret[17] = 0;
        ret[18] = 14;
        ret[19] = 310;
        ret[20] = 3;
        ret[21] = 12;
        ret[22] = 9;
        ret[23] = 530;
        ret[24] = 200;
        ret[25] = 0;
        ret[26] = 220;
        ret[27] = 222;
        ret[28] = 16;
        ret[29] = 167;
        ret[30] = 2;
        ret[31] = 8;
        ret[32] = -38;
        ret[33] = 105;
        return ret;
    }

    /**
     * Each entry is the byte offset, within the block, at which the instruction owning the
     * same-index microcode ends. The values never decrease, and their seven distinct values (2, 5,
     * 6, 12, 16, 18, 20) give one end offset per instruction. Three of them, 6, 12 and 18, are the
     * EIP advances used by the fault paths in execute.
     */
    public int[] getPositions()
    {
        int[] ret = new int[34];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 12;
        ret[13] = 12;
        ret[14] = 12;
        ret[15] = 12;
        ret[16] = 12;
        ret[17] = 12;
        ret[18] = 16;
        ret[19] = 16;
        ret[20] = 16;
        ret[21] = 16;
        ret[22] = 16;
        ret[23] = 16;
        ret[24] = 16;
        ret[25] = 16;
        ret[26] = 18;
        ret[27] = 18;
        ret[28] = 18;
        ret[29] = 18;
        ret[30] = 20;
        ret[31] = 20;
        ret[32] = 20;
        ret[33] = 20;
        return ret;
    }
}
