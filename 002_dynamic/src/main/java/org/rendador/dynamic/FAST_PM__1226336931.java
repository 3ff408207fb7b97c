/*
 * Runs a fixed sequence of guest instructions in protected mode as one precompiled block. It does
 * three dword loads from the DS segment at fixed offsets, then EDX/EAX arithmetic built from
 * ProtectedModeUCodeStaticMethods micro-op calls, then a short relative jump. Every load and the
 * jump are evaluated into locals before anything is written to the Processor. A ProcessorException
 * at any of those points is therefore handled by a catch that rebuilds only the register and flag
 * state of the work before the failing step, advances eip by a fixed amount and passes the
 * exception to handleProtectedModeException. Every exit returns 9, the value getX86Count reports.
 * getMicrocodes and getPositions return two parallel 51-entry arrays describing the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state lives in the Processor passed to execute and in that call's
 * locals.
 */
public class FAST_PM__1226336931 extends ProtectedModeTemplateBlock
{
    /**
     * Writes flags, edx, eax and eip only at the very end or inside a catch, so a fault leaves the
     * processor as it was at block entry apart from what that catch writes.
     */
    public int execute(Processor processor)
    {
        // temp0, temp1 and temp2 hold the three loaded dwords in load order. Each catch can only
        // rebuild state from the temps already filled before its load, which is why the catches
        // grow in what they commit.
        int temp0, temp1, temp2;

        Segment ds;
        // processor.ds is read once and kept in ds, and seg1 and seg2 are built from this same
        // reference instead of reading processor.ds again.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // The first address is built from base 0 and the immediate 2065144 within DS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065144);

        try
        {
            // A fault on this first load means no earlier work exists to commit.
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The address is recomputed and its result discarded. eip is advanced by 0, so it
            // stays at the block's start when the exception is handled.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065144);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            // The return value is 9 here even though nothing completed; every exit path in execute
            // returns 9.
            return 9;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike addr0, this address starts from the MEM_RESET result rather than a literal 0
        // base.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027848);

        try
        {
            // Only temp0 is available if this load fails, so the catch below can rebuild state
            // only from temp0.
            temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // Commit the state of the instructions completed before the fault
            int edx;
            // edx takes temp0, and eax takes the value of the ADDR_4EDX address chain applied to
            // that edx. edx is assigned inside the expression so the following lines can reuse it.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp0))));
            // newEdx is the ADD of edx and an eax value rebuilt by repeating the same ADDR_4EDX
            // chain rather than reusing eax. A change to how eax is derived must be copied into
            // this line and every flag line below.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))));

            // Carry takes the ADD's two operands (the rebuilt eax and edx through
            // reg2_nef_ADD_reg0). Parity, zero and sign take only the ADD result; auxiliary and
            // overflow take the result plus both operands.
            boolean cfag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pfag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))));
            boolean aag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))));
            boolean off = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027848);
            // Flags are written in the fixed order overflow, sign, zero, auxiliary, parity, carry;
            // all three catches and the success path use this order.
            processor.setOverflowFlag(off);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(aag);
            processor.setParityFlag(pfag);
            processor.setCarryFlag(cfag);
            // Registers are written after the flags, from the locals computed above and not from
            // processor fields.
            processor.edx = newEdx;
            processor.eax = eax;
            // Advancing by 15 before handleProtectedModeException places eip past the committed
            // work. 15, like the 25 and 33 used by later catches, appears among the getPositions
            // values.
            processor.eip += 15;
            processor.handleProtectedModeException(e);
            return 9;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065132);

        try
        {
            // Here both temp0 and temp1 are loaded, so the catch below can commit more state than
            // the previous one.
            temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            int eaxValue;
            int edx;
            int shiftedEdx;
            int sum;
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp1)), shiftedEdx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            // newEdx re-evaluates the SHL chain already nested inside the eax expression instead
            // of reusing shiftedEdx, so both copies must change together.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));

            int addend;
            // The flags here come only from the final ADD. Carry takes shiftedEdx and addend
            // (derived from eaxValue), and the result-based flags take sum; temp2 is never read
            // because its load is what failed.
            boolean cfag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(shiftedEdx, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue));
            boolean pfag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, shiftedEdx, addend);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean off = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, shiftedEdx, addend);
            // As in the earlier catches, the failing address is rebuilt and its value ignored.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065132);
            processor.setOverflowFlag(off);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(aag);
            processor.setParityFlag(pfag);
            processor.setCarryFlag(cfag);
            processor.edx = newEdx;
            processor.eax = eax;
            // eip moves forward by 25 before the exception is handed to the processor.
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return 9;
        }

        int eaxValue;
        int edx;
        int shiftedEdx;
        int sum;
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp1)), shiftedEdx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), edx))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));

        int edxValue;
        int shiftCount;
        int shifted;
        // edx is replaced by temp2 passed through SAR with count 1. edxValue, shiftCount and
        // shifted are kept because the SAR flag methods below need the operand, the count and the
        // result.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp2)), shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));

        Segment cs = processor.cs;
        // nextEip is processor.eip advanced through EIP_UPDATE by 35, the same length getX86Length
        // returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 35);
        // The byte immediate 84 is the jump offset handed to JUMP_O8 together with cs and nextEip.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(84);
        int jumpEip;

        try
        {
            // The jump target is computed before any processor write, so a ProcessorException here
            // still leaves the processor untouched except for what the catch commits.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, offset);
        }
        catch (ProcessorException e)
        {
            // Everything before the jump is committed: eax takes sum and edx takes the SAR result
            // shifted. The flags match the success path and only eip differs.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shifted);
            int addend;
            int sarCount;
            // The SAR carry method receives the ADD carry as its first argument plus the SAR
            // operand and count, so the committed carry is derived from both operations. sarCount
            // is reused by the other SAR flag methods.
            boolean cfag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(shiftedEdx, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(edxValue), sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
            boolean pfag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum), shifted, sarCount);
            boolean aag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, shiftedEdx, addend);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum), shifted, sarCount);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum), shifted, sarCount);
            boolean off = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, shiftedEdx, addend), sarCount);
            // The MEM_RESET result is discarded; no address is pending at this point.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(off);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(aag);
            processor.setParityFlag(pfag);
            processor.setCarryFlag(cfag);
            processor.edx = edxResult;
            processor.eax = eaxResult;
            // eip advances by 33 rather than to jumpEip, because jumpEip was never produced.
            processor.eip += 33;
            processor.handleProtectedModeException(e);
            return 9;
        }

        int addend;
        int sarCount;
        // This flag derivation duplicates the jump catch above, and the two must be kept identical
        // so a faulting jump and a normal exit commit the same flags.
        boolean cfag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(shiftedEdx, addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxValue)), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(edxValue), sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
        boolean pfag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum), shifted, sarCount);
        boolean aag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, shiftedEdx, addend);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum), shifted, sarCount);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum), shifted, sarCount);
        boolean off = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, shiftedEdx, addend), sarCount);
        // The MEM_RESET result is discarded here as well.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(off);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(aag);
        processor.setParityFlag(pfag);
        processor.setCarryFlag(cfag);
        // eip comes from JUMP_O8, replacing the fallthrough nextEip. Writing eip before edx and
        // eax has no effect on the result because these are plain field assignments.
        processor.eip = jumpEip;
        processor.edx = newEdx;
        processor.eax = eax;

        // 9 matches getX86Count and every catch's return value.
        return 9;
    }

    /**
     * 35 matches the length passed to EIP_UPDATE in execute; the two must change together.
     */
    public int getX86Length()
    {
        return 35;
    }

    /**
     * 9 matches every return value of execute.
     */
    public int getX86Count()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        // A fresh 51-entry array is built on each call, so a caller changing it does not affect
        // later calls. Its length equals the getPositions array, and entries pair index by index.
        int[] microcodes = new int[51];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -32008;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 0;
        microcodes[9] = 329;
        microcodes[10] = 79;
        microcodes[11] = 155;
        microcodes[12] = 0;
        microcodes[13] = 220;
        microcodes[14] = 192;
        microcodes[15] = 20;
        microcodes[16] = 209;
        microcodes[17] = 202;
        microcodes[18] = 14;
        microcodes[19] = 229;
        microcodes[20] = -3768;
        microcodes[21] = 169;
        microcodes[22] = 155;
        microcodes[23] = 0;
        microcodes[24] = 220;
        microcodes[25] = 26;
        microcodes[26] = 4;
        microcodes[27] = 80;
        microcodes[28] = 209;
        microcodes[29] = 216;
        microcodes[30] = 152;
        microcodes[31] = 217;
        microcodes[32] = 20;
        microcodes[33] = 155;
        microcodes[34] = 202;
        microcodes[35] = 14;
        microcodes[36] = 229;
        microcodes[37] = -32020;
        microcodes[38] = 169;
        microcodes[39] = 209;
        microcodes[40] = 0;
        microcodes[41] = 220;
        microcodes[42] = 26;
        microcodes[43] = 1;
        microcodes[44] = 360;
        microcodes[45] = 209;
        microcodes[46] = 646;
        microcodes[47] = 2;
        microcodes[48] = 8;
        microcodes[49] = 84;
        microcodes[50] = 70;
        return microcodes;
    }

    public int[] getPositions()
    {
        // A fresh array is built on each call. Values never decrease, running from 6 to 35, and 35
        // equals getX86Length. Consecutive equal values group the microcode entries at the same
        // indices. There are nine distinct values (6, 13, 15, 20, 23, 25, 31, 33, 35), equal to
        // getX86Count.
        int[] positions = new int[51];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 13;
        positions[7] = 13;
        positions[8] = 13;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 20;
        positions[19] = 20;
        positions[20] = 20;
        positions[21] = 20;
        positions[22] = 20;
        positions[23] = 20;
        positions[24] = 23;
        positions[25] = 23;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 23;
        positions[29] = 23;
        positions[30] = 25;
        positions[31] = 25;
        positions[32] = 25;
        positions[33] = 25;
        positions[34] = 25;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 31;
        positions[38] = 31;
        positions[39] = 31;
        positions[40] = 31;
        positions[41] = 33;
        positions[42] = 33;
        positions[43] = 33;
        positions[44] = 33;
        positions[45] = 33;
        positions[46] = 33;
        positions[47] = 35;
        positions[48] = 35;
        positions[49] = 35;
        positions[50] = 35;
        return positions;
    }

}
