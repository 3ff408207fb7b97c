/*
 * Runs a fixed, pre-translated run of nine x86 instructions, 35 bytes long, against a
 * protected-mode Processor: it loads a dword from DS:[1890480] into ebx, writes bytes 0 and -128
 * at [ebx + 2*edx] and the byte after it, increments eax, rebuilds edx from ax, compares edx with
 * 4096 and takes a short conditional jump. Register and flag results are kept in locals and
 * written to cpu only when the block finishes or an instruction faults. Each step that can throw
 * ProcessorException has a handler that commits the completed instructions' state, moves eip to
 * the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class  FAST_PM_1307856144 extends ProtectedModeTemplateBlock {

    /**
     * Returns 9 on every path, fault paths included, even when fewer instructions completed.
     */
    public int execute(final Processor cpu) {
        int x86count = 9;
        // DS is read from cpu once and reused by all four memory accesses.
        Segment ds_seg;

        // load dword from [1890480]
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_seg = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890480);
        int loaded0;
        try {
            // A fault here comes before anything is computed, so no register is committed and eip
            // stays at offset 0, the block start.
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890480);
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);

            return x86count;
        }
        int memValue0 = loaded0;

        // store byte 0 to [ebx + 2*edx]
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_seg);
        int edx;
        // The loaded dword becomes ebx before the address is formed; edx is read from cpu once
        // here and reused by the later address and the xor.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memValue0)), edx = cpu.edx);
        int zeroByte = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, addr1, zeroByte);
        }
        catch (ProcessorException e) {
            // The load into ebx already completed, so its result is committed before eip moves to
            // offset 6, where the faulting store begins.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memValue0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memValue0)), edx);
            cpu.ebx = ebx;
            cpu.eip = cpu.eip + 6;
            cpu.handleProtectedModeException(e);

            return x86count;
        }

        // reload dword from [1890480]
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_seg);
        // The dword is loaded again rather than reusing memValue0 because the byte store may have
        // changed it, for example when [ebx + 2*edx] falls inside 1890480..1890483.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890480);
        int loaded1;
        try {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e) {
            // Only the first ebx value is committed; the second load never finished.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memValue0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890480);
            cpu.ebx = ebx;
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(e);

            return x86count;
        }
        int memValue1 = loaded1;

        // store byte -128 to [ebx + 2*edx + 1]
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_seg);
        int ebx;
        // Uses the reloaded ebx, so with ebx = 0x1000 and edx = 3 the byte goes to 0x1007, next to
        // the one written at 0x1006 when both loads return 0x1000.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memValue1)), edx), 1);
        // -128 is the signed form of the byte 0x80.
        int byteValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-128);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg3, addr3, byteValue);
        }
        catch (ProcessorException e) {
            // INC changes overflow, sign, zero, auxiliary and parity but not carry, so five flags
            // are set; each recomputes the increment from cpu.eax, which stays unchanged until eax
            // is committed below.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), edx), 1);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ebx = ebx;
            cpu.eax = eax;
            // eip + 17 is the second byte store, so eax and its INC flags are committed here: the
            // one-byte inc at eip + 16 comes before this store in x86 order.
            cpu.eip = cpu.eip + 17;
            cpu.handleProtectedModeException(e);

            return x86count;
        }

        // inc eax; xor edx, edx; mov dx, ax
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
        // xor clears edx and mov dx, ax fills its low 16 bits from the new eax, so eax = 0x12345
        // after the increment gives edx = 0x2345.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));

        // compare edx with 4096 and jump back if less
        Segment cs_seg = cpu.cs;
        // nextEip is just past the 35-byte block; adding the -35 offset lands on its first
        // instruction, so a taken jump repeats the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 35);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-35);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096);
        // diff = edx - 4096 and jl is taken when oflag and sflag differ: edx = 4095 gives diff -1,
        // sign set, no overflow, so it jumps; edx = 4096 gives 0 and falls through to nextEip.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int jumpEip;
        try {
            // The target is checked against cs and can throw; carry, parity, auxiliary and zero
            // are computed only afterwards since jl does not read them.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs_seg, nextEip, offset, oflag, sflag);
        }
        catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = newEdx;
            cpu.eax = eax;
            // Offset 33 is the jl itself: the cmp and all earlier instructions completed, so every
            // changed register and all six compare flags are committed first.
            cpu.eip = cpu.eip + 33;
            cpu.handleProtectedModeException(e);

            return x86count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // State becomes visible to cpu only here: the six compare flags, then eip and the three
        // changed registers.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = jumpEip;
        cpu.ebx = ebx;
        cpu.edx = newEdx;
        cpu.eax = eax;

        return x86count;
    }

    /**
     * Must agree with the 35 passed for nextEip and the -35 jump offset.
     */
    public int getX86Length()
    {
        return 35;
    }

    public int getX86Count()
    {
        // Matches the x86count that execute returns.
        return 9;
    }

    /**
     * One entry per microcode operation with immediates inline; it has 48 entries, the same as
     * getPositions, paired by index.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 229, 1890480, 169, 200, 0, 8, 0, 14, 310, 321, 66, 0, 14, 229, 1890480, 169, 200, 0, 152, 54, 155, 170, 8, -128, 14, 310, 321, 3, 1, 66, 0, 220, 217, 41, 209, 191, 6, 42, 220, 168, 4096, 16, 167, 2, 8, -35, 105};
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset ending the instruction of the microcode at that index; the
        // nine distinct values mark nine instructions, and the earlier ones are the offsets the
        // fault handlers add to eip.
        return new int[] {6, 6, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 16, 16, 16, 16, 16, 16, 17, 17, 17, 17, 22, 22, 22, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24, 24, 27, 27, 33, 33, 33, 33, 33, 35, 35, 35, 35};
    }

    public String getDisplayString()
    {
        StringBuilder out = new StringBuilder();
        out.append(this.toString()).append('\n');
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
        {
            // Lists each microcode as index: value, one per line, after the block's toString.
            out.append(i).append(": ").append(m[i]).append('\n');
        }
        return out.toString();
    }
}
