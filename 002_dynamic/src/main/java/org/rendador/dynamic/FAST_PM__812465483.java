/*
 * Runs a fixed sequence of eleven x86 instructions in protected mode against the emulated
 * Processor. The sequence is four dword loads through DS, two additions, two dword stores back to
 * the load addresses, a word load into DX, a self-AND test of DX, and a conditional short jump.
 * Results are kept in Java locals and written to the processor's registers and flags only at the
 * end, or in the catch block of whichever access or jump throws a ProcessorException. Each catch
 * block commits just the state the earlier instructions produced, moves eip to the faulting
 * instruction and hands the exception to handleProtectedModeException. The four other methods
 * return constants describing the same 45-byte, 11-instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose execute call runs the whole sequence at once, with no state kept between calls; the
 * getters only report constants about that sequence.
 */
public class FAST_PM__812465483 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 11 on every path, success or fault, matching getX86Count. On success eip becomes the
     * jump helper's result. On a fault eip is left at the start of the instruction that threw.
     */
    public int execute(Processor __processor)
    {
        // DS is read once and reused for every memory access in this block
        Segment __ds = __processor.ds;
        // Every access derives its segment afresh from the cached __ds. Each address is rebuilt
        // from a reset base plus an offset, so no address state carries from one access to the
        // next.
        Segment __seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
        int __reg0_0;
        try
        {
            // The loaded value waits in __reg0_0 and becomes eax only at write-back, so a throw
            // here leaves the processor untouched.
            __reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0_1, __addr0_0);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
            // The first instruction starts at offset 0 of the block, so eip stays at the block
            // start and no register is committed before the exception is handed on.
            __processor.eip += 0;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        Segment __seg0_5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228688);
        int __reg1_0;
        try
        {
            // Second dword load; __reg1_0 later becomes ebx.
            __reg1_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0_5, __addr0_3);
        }
        catch(ProcessorException e)
        {
            // The first load has completed by now, so only its result is committed to eax. eip
            // advances 5 bytes, the first offset in getPositions, so it points at the instruction
            // that faulted.
            int __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(__reg0_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228688);
            __processor.eax = __eax;
            __processor.eip += 5;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        Segment __seg0_9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __eax;
        // The address is the value just loaded for eax plus 4; for example, a loaded 0x1000 reads
        // DS:0x1004. __eax is assigned inside the expression so later handlers and the final
        // write-back reuse it.
        int __addr0_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(__reg0_0)), 4);
        int __reg2_0;
        try
        {
            __reg2_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0_9, __addr0_6);
        }
        catch(ProcessorException e)
        {
            // Handlers widen as the block progresses: two loads have finished, so ebx and eax are
            // committed and eip moves to offset 11.
            int __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__reg1_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __eax), 4);
            __processor.ebx = __ebx;
            __processor.eax = __eax;
            __processor.eip += 11;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        Segment __seg0_13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0_9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228684);
        int __reg3_0;
        try
        {
            __reg3_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0_13, __addr0_9);
        }
        catch(ProcessorException e)
        {
            // Three loads are done at this point, so edx, ebx and eax are committed and eip moves
            // to offset 14.
            int __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__reg2_0);
            int __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__reg1_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228684);
            __processor.ebx = __ebx;
            __processor.edx = __edx;
            __processor.eax = __eax;
            __processor.eip += 14;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        Segment __seg0_19 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0_15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228688);
        int __edx;
        int __ebx;
        // The new ebx is the second loaded value plus the third (edx), and __edx is also assigned
        // here. Only the later ecx addition's flags are ever written to the processor, so no flags
        // are computed for this sum.
        int __ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__reg1_0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__reg2_0)))));
        try
        {
            // Writes the new ebx back to 2228688, the same address it was loaded from, making this
            // a read-modify-write of that dword.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(__seg0_19, __addr0_15, __ebxValue);
        }
        catch(ProcessorException e)
        {
            int __ecxIn;
            int __edxIn;
            int __sum;
            // The ecx addition (fourth loaded value plus edx) comes before this store in
            // instruction order. The handler therefore computes it and its six flags here, while
            // the normal path computes it only after the store succeeds.
            int __ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__ecxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__reg3_0)),
                    __edxIn = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228688);
            __processor.setOverflowFlag(oflag);
            __processor.setSignFlag(sflag);
            __processor.setZeroFlag(zflag);
            __processor.setAuxiliaryCarryFlag(aflag);
            __processor.setParityFlag(pflag);
            __processor.setCarryFlag(cflag);
            __processor.ebx = __ebx;
            __processor.edx = __edx;
            __processor.ecx = __ecx;
            __processor.eax = __eax;
            // Six instructions have completed, so all four registers and the addition flags are
            // committed and eip moves to offset 24.
            __processor.eip += 24;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        Segment __seg0_23 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0_20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __eax), 12);
        int __reg0_10;
        try
        {
            // Word load from eax plus 12, meant for DX. If it faults, the handler commits the same
            // state as the previous one but leaves eip at offset 30.
            __reg0_10 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(__seg0_23, __addr0_20);
        }
        catch(ProcessorException e)
        {
            int __ecxIn;
            int __edxIn;
            int __sum;
            int __ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__ecxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__reg3_0)),
                    __edxIn = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __eax), 12);
            __processor.setOverflowFlag(oflag);
            __processor.setSignFlag(sflag);
            __processor.setZeroFlag(zflag);
            __processor.setAuxiliaryCarryFlag(aflag);
            __processor.setParityFlag(pflag);
            __processor.setCarryFlag(cflag);
            __processor.ebx = __ebx;
            __processor.edx = __edx;
            __processor.ecx = __ecx;
            __processor.eax = __eax;
            __processor.eip += 30;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        Segment __seg0_28 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        int __addr0_24 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228684);
        int __ecxIn;
        int __edxIn;
        int __sum;
        int __ecx;
        // On the normal path the ecx sum is computed here, after the ebx store succeeded. __ecxIn,
        // __edxIn and __sum are kept so the flag helpers further down can use them.
        int __ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(__ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__ecxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__reg3_0)),
                __edxIn = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx))));
        try
        {
            // Writes the new ecx back to 2228684, where it was loaded from.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(__seg0_28, __addr0_24, __ecxValue);
        }
        catch(ProcessorException e)
        {
            // The word load completed before this store faulted, so edx is committed as __dx, the
            // combination of the old edx with the loaded word. eip moves to offset 34.
            int __dx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(__edx, __reg0_10);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228684);
            __processor.setOverflowFlag(oflag);
            __processor.setSignFlag(sflag);
            __processor.setZeroFlag(zflag);
            __processor.setAuxiliaryCarryFlag(aflag);
            __processor.setParityFlag(pflag);
            __processor.setCarryFlag(cflag);
            __processor.ebx = __ebx;
            __processor.edx = __dx;
            __processor.ecx = __ecx;
            __processor.eax = __eax;
            __processor.eip += 34;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        // New edx formed from the old edx and the loaded word. From here on __dx replaces __edx in
        // every write-back.
        int __dx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(__edx, __reg0_10);
        Segment __cs = __processor.cs;
        // Fall-through eip: 45 bytes past the current eip, the same length getX86Length reports.
        int __eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 45);
        // Byte immediate handed to the jump helper as its displacement argument.
        int __eip_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(67);
        int __and;
        // ANDing DX with itself leaves the value unchanged and only produces flags. zflag is true
        // exactly when the DX part is zero; for example, an edx of 0x12340000 gives true.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(__and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(__dx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(__dx)));
        int __eip_6;
        try
        {
            // The jump helper receives cs, the fall-through eip, the displacement and zflag, and
            // returns the next eip; it may throw. On a throw, the bitwise flags are committed and
            // eip moves to offset 43, the jump's start.
            __eip_6 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(__cs, __eip_1, __eip_3, zflag);
        }
        catch(ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(__and);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(__and);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor.setOverflowFlag(oflag);
            __processor.setSignFlag(sflag);
            __processor.setZeroFlag(zflag);
            __processor.setAuxiliaryCarryFlag(aflag);
            __processor.setParityFlag(pflag);
            __processor.setCarryFlag(cflag);
            __processor.ebx = __ebx;
            __processor.edx = __dx;
            __processor.ecx = __ecx;
            __processor.eax = __eax;
            __processor.eip += 43;
            __processor.handleProtectedModeException(e);
            return 11;
        }
        // On success these bitwise-test flags replace the addition flags. Carry and overflow come
        // from helpers that take no operands.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(__and);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__sum, __edxIn, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__ecxIn));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(__and);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor.setOverflowFlag(oflag);
        __processor.setSignFlag(sflag);
        __processor.setZeroFlag(zflag);
        __processor.setAuxiliaryCarryFlag(aflag);
        __processor.setParityFlag(pflag);
        __processor.setCarryFlag(cflag);
        // eip is assigned rather than incremented, because __eip_6 is already the absolute next
        // eip chosen by zflag.
        __processor.eip = __eip_6;
        __processor.ebx = __ebx;
        __processor.edx = __dx;
        __processor.ecx = __ecx;
        __processor.eax = __eax;
        return 11;
    }
    public int getX86Length()
    {
        // Byte length of the whole sequence; it equals the last entry of getPositions and the 45
        // used for the fall-through eip.
        return 45;
    }
    public int getX86Count()
    {
        // Instruction count; it equals the number of distinct values in getPositions and the value
        // execute returns.
        return 11;
    }
    public int[] getMicrocodes()
    {
        // A new 62-entry array is built on each call, so a caller's changes don't reach later
        // calls. Entries pair by index with getPositions.
        int __codes[] = { 14, 229, 24760, 169, 155, 0, 14, 229, 464, 169, 200, 0, 14, 307, 3, 4, 169, 209, 0, 14, 229, 460, 169, 205, 0,
                199, 217, 20, 200, 202, 203, 217, 20, 205, 202, 199, 14, 229, 464, 161, 0, 14, 307, 3, 12, 9, 42, 0, 203, 14, 229, 460, 161, 0, 38, 108, 57, 50, 2, 8, 67, 45 };
        return __codes;
    }
    public int[] getPositions()
    {
        // Non-decreasing byte offsets, 62 of them, one per microcode entry. There are eleven
        // distinct values, 5 through 45, each repeated across one group of entries. The offsets
        // the fault handlers move eip to (0, 5, 11, 14, 24, 30, 34, 43) are 0 and the values from
        // this list.
        int __positions[] = { 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 20, 20, 20, 20, 20, 20, 22,
                22, 22, 22, 22, 24, 24, 24, 24, 24, 30, 30, 30, 30, 30, 30, 34, 34, 34, 34, 34, 34, 34, 40, 40, 40, 40, 40, 40, 43,
                43, 43, 43, 45, 45, 45, 45 };
        return __positions;
    }}
