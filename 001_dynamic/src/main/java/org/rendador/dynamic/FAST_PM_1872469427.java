/*
 * Carries out a fixed run of seventeen instructions against a Processor. The run decrements a
 * memory dword, clears EAX and ECX, and loads two bytes into CL and AL. It then tests EAX against
 * ECX, sets AL from the result, and shifts a copy of CL in DH right by one. It decrements a
 * counter loaded from memory and stores DH and the counter back. Finally it pops EDX, ECX and EBX
 * and returns. execute keeps every intermediate value in locals. getMicrocodes and getPositions
 * return parallel 77-entry tables, and getX86Length and getX86Count report the block's totals.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A block whose execute method and whose microcode and position tables describe the same
 * instruction run, so the tables and the handler offsets in execute must change together.
 */
public class FAST_PM_1872469427 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the block as straight-line code in which each operation that can fault has its own try.
     * Nothing is written to the processor until the final commit at the end, so a completed run
     * changes registers, flags, ESP and EIP in one burst. A fault leaves only what its handler
     * writes. Each handler sets EIP to the start of the faulting instruction before passing the
     * exception to handleProtectedModeException.
     */
    public int execute(Processor processor)
    {
        // Returned from every exit, including each fault path, and equal to the value getX86Count
        // returns.
        int count = 17;

        // Each fault handler commits the register and flag state reached before the faulting instruction.
        Segment ds = processor.ds;
        // The DS segment is re-read through the same helper before each memory access, and every
        // access in this block goes through DS.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address of the dword that the first instruction decrements in place.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2667384);
        int counter;
        // The load and the store of the first instruction share one try. If either faults, nothing
        // has been committed yet, so the handler only needs to leave EIP at the block start.
        try
        {
            // counter keeps the value before the decrement, because later handlers and the final
            // commit recompute the auxiliary carry flag from reg0_nef_DEC_reg0(counter).
            counter = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                    addr0);
            // Writes counter minus one back to the same DS address. For example, a stored 5
            // becomes 4.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0,
                    addr0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(counter));
        }
        catch (ProcessorException e)
        {
            // The very first instruction faulted, so EIP stays at the block's starting address.
            processor.eip += 0;
            // The exception handler is called only after EIP is set, so it sees the address of the
            // faulting instruction.
            processor.handleProtectedModeException(e);
            return count;
        }

        // Second byte-sized access, the load that fills CL.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889565);
        // Holds the byte loaded into CL. It is copied to clValue so that later handlers can
        // rebuild ECX and DH from it.
        int loadedCl;
        try
        {
            loadedCl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1,
                    addr1);
        }
        catch (ProcessorException e)
        {
            // By this point the two register-clearing instructions have run. XOR of a register
            // with itself gives 0 whatever it held, so newEax and newEcx are both 0.
            int eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx;
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            // Carry and overflow come from the bitwise flag helpers, which take no operand here.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Parity, zero and sign are derived from eax XOR eax, which is 0, so they reflect a
            // zero result.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            // The auxiliary carry flag is still taken from the first instruction's decrement of
            // counter, not from the XOR.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(counter));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889565);
            // All six flags are written before the registers and EIP. Every handler below and the
            // final commit follow this same order.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ecx = newEcx;
            processor.eax = newEax;
            // The faulting CL load belongs to the instruction group that getPositions marks as
            // ending at 16. The group before it ends at 10, so EIP advances by 10.
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Kept for the rest of execute, because every later register rebuild writes this byte into
        // CL.
        int clValue = loadedCl;

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889585);
        int loadedAl;
        try
        {
            // Loads the byte that becomes AL.
            loadedAl = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2,
                    addr2);
        }
        catch (ProcessorException e)
        {
            int eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx;
            // Because the CL load completed, ECX is rebuilt as zero with clValue in its low byte.
            // EAX is still only the cleared value.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(counter));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889585);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ecx = newEcx;
            processor.eax = newEax;
            // The AL load's group ends at 21 and the previous group at 16, so EIP moves to offset
            // 16.
            processor.eip += 16;
            processor.handleProtectedModeException(e);
            return count;
        }
        int alValue = loadedAl;

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2667392);
        int loadedCount;
        try
        {
            // Loads the 32-bit value that is later decremented and written back to the same
            // address.
            loadedCount = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3,
                    addr3);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            int ecx;
            int ecxWithCl;
            // EAX is rebuilt in three stages: cleared, AL set to alValue, then AL replaced by 1 or
            // 0 from reg0_nef_SETNZ_zflag applied to the zero flag of eaxWithAl AND ecxWithCl.
            // Both registers were zeroed before their low bytes were stored, so the AND only
            // combines AL and CL. For example, 0x05 AND 0x04 gives 0x04.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue))))) ? 1 : 0);
            // DH of the current EDX receives CL, which is the copy the later shift works on.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Parity, zero and sign now follow the 32-bit AND of eaxWithAl and ecxWithCl.
            // Auxiliary carry is still from the first decrement.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(counter));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2667392);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // EDX, ECX and EAX are all committed here, because the instructions before the
            // faulting load changed all three.
            processor.edx = newEdx;
            processor.ecx = ecxWithCl;
            processor.eax = newEax;
            // The faulting dword load ends at 34 and the instruction before it at 28, so EIP
            // advances by 28.
            processor.eip += 28;
            processor.handleProtectedModeException(e);
            return count;
        }
        // The value read from the second dword address. It is decremented below and stored back to
        // that address.
        int loopCount = loadedCount;

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Destination of the byte store of the shifted DH, the same DS address the CL byte was
        // loaded from.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889565);
        // These locals are filled inside the nested expression below. dh and shiftCount are reused
        // by later handlers and by the final commit to compute the carry flag of the shift.
        int ecx;
        int ecxWithCl;
        int edxWithDh;
        int dh;
        int shiftCount;
        // Innermost first: ECX is rebuilt with CL, CL is written into DH of EDX to give edxWithDh,
        // and DH is read out as dh. dh is shifted right by the immediate 1 and written back into
        // DH, and DH is read again. For example, CL = 0x07 gives dh = 0x07 and shiftedDh = 0x03.
        int shiftedDh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxWithDh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(processor.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = processor.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(dh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxWithDh),
                shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))));
        // Only the memory write can fault here. The shift itself was computed without touching the
        // processor.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg4,
                    addr4, shiftedDh);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
            int decremented;
            // The counter decrement precedes the faulting store, so ECX is committed as loopCount
            // minus one. For example, loopCount 5 commits ECX = 4.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loopCount))));
            // EDX is rebuilt with DH holding dh shifted right by shiftCount, matching shiftedDh.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxWithDh,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(dh,
                    shiftCount));
            // Carry comes from the 8-bit shift helper, given the bitwise carry, dh and shiftCount.
            // The other five flags come from the decremented counter.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889565);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // The DH store ends at 43 and the counter decrement before it at 37, so EIP moves to
            // offset 37.
            processor.eip += 37;
            processor.handleProtectedModeException(e);
            return count;
        }

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2667392);
        // decremented is declared at method level because the later handlers and the final commit
        // use it for ECX and the flags.
        int decremented;
        // ECX is set to loopCount, decremented, stored and read back, so newCount equals loopCount
        // minus one. That is the value written to memory.
        int newCount = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loopCount)))));
        try
        {
            // Writes the decremented counter back to the address it was loaded from.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5,
                    addr5, newCount);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxWithDh,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(dh,
                    shiftCount));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2667392);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // The counter store ends at 49 and the DH store before it at 43, so EIP moves to
            // offset 43.
            processor.eip += 43;
            processor.handleProtectedModeException(e);
            return count;
        }

        // The pops below chain their own stack pointers, esp, esp1, esp2 and esp3. processor.esp
        // is written only in a handler or the final commit.
        Segment ss = processor.ss;
        int esp = processor.esp;
        int popped0;
        try
        {
            // Reads the first popped dword at the current ESP.
            popped0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            // The state committed here is the state after the counter store. Memory writes already
            // done stay in memory, and registers are rebuilt exactly as in the previous handler.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxWithDh,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(dh,
                    shiftCount));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // The first pop starts at offset 49, the end of the counter store.
            processor.eip += 49;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Becomes the new EDX in later handlers and in the final commit, replacing the shifted-DH
        // value.
        int poppedEdx = popped0;
        // esp1 is the stack pointer after the first pop, as computed by
        // reg1_nef_POP_O32_A32_ss_esp from ss and esp.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int popped1;
        try
        {
            // Second pop, read relative to esp1.
            popped1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
            // The first pop completed, so EDX is now the popped value rather than the register
            // with DH shifted.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // ESP is committed as esp1 so the completed first pop is not repeated when execution
            // resumes. No ESP write is needed in the first pop's handler because processor.esp
            // still holds esp.
            processor.esp = esp1;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // Each pop and the return span one unit in getPositions, at 50, 51, 52 and 53, so the
            // stack handlers step EIP through 49, 50, 51 and 52.
            processor.eip += 50;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Replaces the decremented counter as the ECX value in all later commits.
        int poppedEcx = popped1;
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp1));
        int popped2;
        try
        {
            // Third pop, read relative to esp2.
            popped2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
            // With two pops done, ECX and EDX both come from the stack. The flags are still those
            // of the shift and the decrement.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // Stack pointer after the two completed pops.
            processor.esp = esp2;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            processor.eip += 51;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Becomes EBX. EBX is written only by the last handler and the final commit.
        int poppedEbx = popped2;
        // esp3 is the stack pointer after all three pops, which is where the return address is
        // read.
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp2));
        int returnAddress;
        try
        {
            // Reads the return target at esp3. The same ss and esp3 are passed to
            // esp_nef_RET_O32_A32_ss_esp for the final ESP.
            returnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp3);
        }
        catch (ProcessorException e)
        {
            int eax;
            int eaxWithAl;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // Three pops completed, so ESP is committed as esp3 and EBX as the third popped value.
            processor.esp = esp3;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // The return starts at offset 52, the end of the third pop.
            processor.eip += 52;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Assigned directly to EIP at the end, rather than added to it as the handlers do.
        int returnEip = returnAddress;

        int eax;
        int eaxWithAl;
        // The final commit rebuilds EAX the same way the handlers after the test instruction do:
        // cleared, AL from memory, then AL replaced by the SETNZ result.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxWithCl)))) ? 1 : 0);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // Final ESP after the return, derived from esp3. This is what processor.esp receives.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                esp3);
        // The pops and the return leave the flags from the shift and the decrement. So carry still
        // comes from the shift and the other five from decremented.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(dh),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit happens only after every read and write has succeeded. A fault anywhere earlier
        // leaves the processor as its own handler set it.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP takes the popped return address instead of an offset from the block start.
        processor.eip = returnEip;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        processor.ecx = newEcx;
        processor.eax = newEax;
        // Returns the same 17 as every fault path.
        return count;
    }
  /**
   * Equals the last entry of getPositions, 53, which is where the return ends.
   */
  public int getX86Length()
  {
    return 53;
  }
  /**
   * Matches the 17 distinct values in getPositions, one per instruction group.
   */
  public int getX86Count()
  {
    return 17;
  }
  /**
   * Builds a new array on each call. Some entries equal the immediates used in execute, for
   * example index 2 holds 2667384 and indices 20 and 57 hold 1889565.
   */
  public int[] getMicrocodes()
  {
    // The length must stay equal to the array built by getPositions, because entries pair up index
    // by index.
    int[] microcodes = new int[77];
    microcodes[0] =             14;
    microcodes[1] =            229;
    microcodes[2] =        2667384;
    microcodes[3] =            169;
    microcodes[4] =             77;
    microcodes[5] =            161;
    microcodes[6] =            642;
    microcodes[7] =              0;
    microcodes[8] =            203;
    microcodes[9] =            219;
    microcodes[10] =             41;
    microcodes[11] =            205;
    microcodes[12] =            191;
    microcodes[13] =            152;
    microcodes[14] =            192;
    microcodes[15] =             41;
    microcodes[16] =            155;
    microcodes[17] =            191;
    microcodes[18] =             14;
    microcodes[19] =            229;
    microcodes[20] =        1889565;
    microcodes[21] =             22;
    microcodes[22] =             94;
    microcodes[23] =              0;
    microcodes[24] =             14;
    microcodes[25] =            229;
    microcodes[26] =        1889585;
    microcodes[27] =             22;
    microcodes[28] =             24;
    microcodes[29] =              0;
    microcodes[30] =            137;
    microcodes[31] =            174;
    microcodes[32] =            152;
    microcodes[33] =            219;
    microcodes[34] =             57;
    microcodes[35] =            191;
    microcodes[36] =            435;
    microcodes[37] =             24;
    microcodes[38] =             14;
    microcodes[39] =            229;
    microcodes[40] =        2667392;
    microcodes[41] =            169;
    microcodes[42] =            205;
    microcodes[43] =              0;
    microcodes[44] =            175;
    microcodes[45] =             26;
    microcodes[46] =              1;
    microcodes[47] =             96;
    microcodes[48] =            174;
    microcodes[49] =            211;
    microcodes[50] =            203;
    microcodes[51] =             77;
    microcodes[52] =            205;
    microcodes[53] =            642;
    microcodes[54] =            175;
    microcodes[55] =             14;
    microcodes[56] =            229;
    microcodes[57] =        1889565;
    microcodes[58] =             66;
    microcodes[59] =              0;
    microcodes[60] =            203;
    microcodes[61] =             14;
    microcodes[62] =            229;
    microcodes[63] =        2667392;
    microcodes[64] =            161;
    microcodes[65] =              0;
    microcodes[66] =            516;
    microcodes[67] =            209;
    microcodes[68] =             10;
    microcodes[69] =            516;
    microcodes[70] =            205;
    microcodes[71] =             10;
    microcodes[72] =            516;
    microcodes[73] =            200;
    microcodes[74] =             10;
    microcodes[75] =              2;
    microcodes[76] =            475;
    return microcodes;
  }
  public int[] getPositions()
  {
    // positions[i] is the end offset of the instruction that microcodes[i] belongs to, so the
    // values never decrease. For example, indices 0 to 7 all map to 6 and form the first
    // instruction, whose group includes 2667384 at index 2. The handler for a group advances EIP
    // by the end offset of the group before it.
    int[] positions = new int[77];
    positions[0] =              6;
    positions[1] =              6;
    positions[2] =              6;
    positions[3] =              6;
    positions[4] =              6;
    positions[5] =              6;
    positions[6] =              6;
    positions[7] =              6;
    positions[8] =              8;
    positions[9] =              8;
    positions[10] =              8;
    positions[11] =              8;
    positions[12] =              8;
    positions[13] =             10;
    positions[14] =             10;
    positions[15] =             10;
    positions[16] =             10;
    positions[17] =             10;
    positions[18] =             16;
    positions[19] =             16;
    positions[20] =             16;
    positions[21] =             16;
    positions[22] =             16;
    positions[23] =             16;
    positions[24] =             21;
    positions[25] =             21;
    positions[26] =             21;
    positions[27] =             21;
    positions[28] =             21;
    positions[29] =             21;
    positions[30] =             23;
    positions[31] =             23;
    positions[32] =             25;
    positions[33] =             25;
    positions[34] =             25;
    positions[35] =             25;
    positions[36] =             28;
    positions[37] =             28;
    positions[38] =             34;
    positions[39] =             34;
    positions[40] =             34;
    positions[41] =             34;
    positions[42] =             34;
    positions[43] =             34;
    positions[44] =             36;
    positions[45] =             36;
    positions[46] =             36;
    positions[47] =             36;
    positions[48] =             36;
    positions[49] =             36;
    positions[50] =             37;
    positions[51] =             37;
    positions[52] =             37;
    positions[53] =             37;
    positions[54] =             43;
    positions[55] =             43;
    positions[56] =             43;
    positions[57] =             43;
    positions[58] =             43;
    positions[59] =             43;
    positions[60] =             49;
    positions[61] =             49;
    positions[62] =             49;
    positions[63] =             49;
    positions[64] =             49;
    positions[65] =             49;
    positions[66] =             50;
    positions[67] =             50;
    positions[68] =             50;
    positions[69] =             51;
    positions[70] =             51;
    positions[71] =             51;
    positions[72] =             52;
    positions[73] =             52;
    positions[74] =             52;
    // The last two entries map to 53, the return, whose end equals getX86Length.
    positions[75] =             53;
    positions[76] =             53;
    return positions;
  }
    /**
     * Builds a text dump: the block's toString on the first line, then one line per microcode in
     * the form index, colon, value, for example "0: 14".
     */
    public String getDisplayString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(toString()).append('\n');
        // Uses a freshly built table, so the dump reflects getMicrocodes exactly, with 77 numbered
        // lines after the header.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            stringBuilder.append(i).append(": ").append(microcodes[i]).append('\n');

        return stringBuilder.toString();
    }
}
