/*
 * Runs a fixed run of 41 guest x86 instructions, 172 bytes long, against a Processor. The run ends
 * in a conditional jump whose target comes from the JZ-named helper. execute keeps every register
 * and flag result in Java locals built from ProtectedModeUCodeStaticMethods helpers. It writes
 * them to the processor only at the very end, or when a memory access throws ProcessorException.
 * Each such access has its own catch that rebuilds the state reached so far, moves eip to the
 * start offset of the faulting instruction and hands the exception to the processor. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same run as fixed values and tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so everything execute reads or writes lives in the Processor
 * argument or in method locals. The four methods must agree with one another. Each eip offset
 * added in execute's catches is a value from getPositions. The 41 that execute returns equals
 * getX86Count. The 172 passed to the eip helper before the jump equals getX86Length. Changing the
 * instruction run means updating all four together.
 */
public class FAST_PM__1029700958 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 41 on every path. Guest registers and flags reach processor in only two places:
     * after the jump helper at the end, or inside the catch of whichever access throws first.
     * Nothing is written back between instructions, so a later step reads earlier results from
     * locals such as edxValue0 or eax_nef_STORE0_EAX_reg01, never from processor fields.
     * processor.ds is read once at the start, and processor.cs only just before the jump.
     */
    public int execute(Processor processor)
    {
        // 41 is also what getX86Count returns. The same value comes back whether every instruction
        // ran or a fault stopped the block at, say, offset 23 after five instructions had
        // completed. The eip adjustment in each catch, not this value, records where execution
        // stopped.
        int result = 41;
        Segment ds;
        // processor.ds is read once into ds. All twenty memory accesses (twelve loads and eight
        // stores) reuse that reference, each through its own seg0_nef_LOAD_SEG_DS_ds call. execute
        // never assigns processor.ds, so reading it once gives the same segment reference that
        // each later access would otherwise have read.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // 2228696 is the fixed displacement of the first instruction's memory operand. Only here
        // is the first argument the literal 0; every later address passes the result of
        // addr0_nef_MEM_RESET() instead. The same displacement is used again by the EDX store and
        // by the load that fills eaxValue1, so the value read here is later overwritten and read
        // back.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2228696);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // This load is the first instruction, bytes 0 to 6 according to entries 0 to 5 of
        // getPositions. If it throws, no register or flag has been computed yet, so its catch has
        // nothing to commit beyond handing the exception on.
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228696);
            // The fault is in the first instruction, so eip moves by 0 and stays at the block's
            // start address. Compare the 6 added by the next catch, which is where this
            // instruction ends.
            processor.eip += 0;
            // execute has written no processor field before this point, so the handler receives
            // the processor exactly as the caller passed it in.
            processor.handleProtectedModeException(e);
            // Returning here ends the block at the faulting instruction; no later step of the run
            // executes after a ProcessorException.
            return result;
        }
        // EDX's new value stays in this local, and processor.edx keeps its old value until the
        // final commit or a later catch writes it. Every catch from offset 6 onward commits an EDX
        // derived from this local, first unchanged, then after the SAR helper, then from
        // successive IMULA helpers.
        int edxValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads the dword at displacement 2228680 for the second instruction, bytes 6 to 12. The
        // same address is written later with EBX's shifted value and read again afterwards into
        // ebxValue2, so the order of those three accesses matters.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228680);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        }
        catch (ProcessorException e)
        {
            // Fault in the second instruction. The first one, the load into edxValue0, has
            // completed, so its value is committed and eip advances by 6, that instruction's
            // length. For a block entered at eip 4096, the handler sees eip 4102.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228680);
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EBX's loaded value, before any shift. It is the input to the EBX shift chains below. The
        // catch at offset 12 commits it unchanged.
        int ebxValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Third instruction, bytes 12 to 17 (getPositions entries 12 to 17 all hold 17). It reads
        // displacement 2228644, which is loaded again later into eaxValue2 with no store to it in
        // between.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228644);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        }
        catch (ProcessorException e)
        {
            // Fault at the third instruction. EDX and EBX from the first two loads are committed,
            // no flag is written yet, and eip advances by 12, the end of the second instruction.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228644);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EAX's loaded value. It later becomes the second operand of the first IMULA helper call,
        // and the catches at offsets 23 and 31 commit it unchanged.
        int eaxValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store below writes to 2228680, the address EBX was loaded from, replacing that dword
        // with EBX after the SAR helper. The store covers bytes 23 to 29. Bytes 17 to 23 hold two
        // shift steps that touch no memory, so they have no try block of their own.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228680);
        // Builds EBX's shifted value by nesting the EBX store and load helpers around
        // reg0_nef_SAR_O32_reg0_reg1 with immediate 4. Only the EBX shift is computed here. The
        // EDX shift sits between it and this store in the byte stream, but the store does not need
        // it, so it is first computed just before the EDX store. Until then, any catch rebuilds it
        // for itself.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))));
        try
        {
            // If this store throws, the catch below commits registers and flags for the five
            // completed instructions and points eip at this store's first byte, offset 23.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_EBX_ebx);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 23, the EBX store. All five earlier instructions have completed.
            // This catch commits EAX from the third load, EDX and EBX after their SAR helpers, and
            // five flags. It rebuilds each value by repeating the helper nesting, because the
            // method-level local holding the shifted EDX is declared only further down and is not
            // in scope here.
            int eax_nef_STORE0_EAX_reg0;
            int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0);
            int edx_nef_STORE0_EDX_reg0;
            // EDX after the SAR helper with count 4, built from edxValue0 the same way the method
            // body builds it just before the EDX store.
            int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Carry comes from a two-step chain. The inner call starts from
            // processor.getCarryFlag() with the EBX shift's operand and count. Its result is the
            // first argument of the outer call, which takes the EDX operand and count. The EDX
            // shift is the later instruction, so the outer call returns the committed carry, with
            // the earlier flag available to it as input.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Parity uses the same two-step chain as carry. Each step, however, receives the
            // shifted result from reg0_nef_SAR_O32_reg0_reg1 and the count, whereas the carry
            // helper receives reg2_nef_SAR_O32_reg0 of the value before the shift.
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Zero flag follows the parity shape exactly: it starts from processor.getZeroFlag(),
            // feeds that through the EBX shift step, then through the EDX shift step.
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Sign flag follows the same shape again, starting from processor.getSignFlag(). If
            // the shift count changes, all four of its immediate 4 arguments change with it.
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Overflow also chains through both shifts, starting from processor.getOverflowFlag().
            // Each step receives only the count through reg1_nef_SAR_O32_reg1, never a register
            // value.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228680);
            // Flags are written first, overflow through carry. The auxiliary carry flag is not set
            // here, so processor keeps the value it had on entry.
            processor.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            // Registers follow the flags. EBX gets the shifted EBX, EDX the shifted EDX, and EAX
            // the third load's value. ECX, ESI and EDI are not written by this catch.
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = newEdx;
            processor.eax = newEax;
            // eip advances by 23, the first byte of the faulting store, so the handler sees the
            // address of the instruction that faulted rather than of the one after it. A block
            // entered at eip 8192 gives 8215.
            processor.eip += 23;
            processor.handleProtectedModeException(e);
            return result;
        }
        // Prepares the EDX store to 2228696, the address edxValue0 was read from, covering bytes
        // 31 to 37. Bytes 29 to 31 hold a two-byte step that copies EDX into EBX. The method body
        // folds that copy into the next IMULA expression rather than computing it here.
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228696);
        int edx_nef_STORE0_EDX_reg0;
        // Computes the shifted EDX and keeps it in edx_nef_STORE0_EDX_reg0 through the assignment
        // inside the argument. The catches at offsets 31 and 43 and the first IMULA expression
        // read that local. Java's definite-assignment check therefore requires this statement to
        // stay ahead of them.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))));
        try
        {
            // Writes EDX's shifted value back over the dword first read into edxValue0. The later
            // load at this displacement, into eaxValue1, therefore follows this store.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate4, reg0_nef_LOAD0_EDX_edx);
        }
        catch (ProcessorException e)
        {
            // Fault at the EDX store, offset 31. EBX is committed as the shifted EDX, reflecting
            // the copy at bytes 29 to 31, and EDX as its shifted value. The flags repeat the shift
            // chain of the previous catch, because the copy step adds no flags helper.
            int eax_nef_STORE0_EAX_reg0;
            int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0);
            // EBX takes EDX's shifted value, not the shifted EBX that the previous catch
            // committed, because the copy instruction overwrote EBX before this point.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0));
            // The inner carry call still uses the original EBX operand from ebxValue0. Flags
            // reflect the two shift steps even though EBX itself has since been overwritten by the
            // copy.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228696);
            processor.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = newEax;
            // eip advances by 31, the start of the EDX store. The copy at bytes 29 to 31
            // completed, so its effect on EBX is committed and it is not replayed.
            processor.eip += 31;
            processor.handleProtectedModeException(e);
            return result;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2228704 into what becomes ebxValue1, at bytes 43 to 49. Between the
        // EDX store and this load lie two steps, bytes 37 to 39 and 39 to 43. The catch below and
        // the method body model them with the IMULA helpers and the SHRD helper.
        int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228704);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
                    addr0_nef_ADDR_ID_addr0_immediate5);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 43. EAX is rebuilt as the SHRD helper applied to the IMULA helper's
            // EAX output, the IMULA helper's EDX output and count 16. EBX keeps the shifted EDX,
            // and the flags now include IMULA and SHR-named stages.
            int reg0_nef_LOAD0_EBX_ebx1;
            int eax_nef_STORE0_EAX_reg0;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int eax_nef_STORE0_EAX_reg01;
            // Java evaluates arguments left to right. The assignments to reg0_nef_LOAD0_EBX_ebx1
            // and eax_nef_STORE0_EAX_reg0 inside the first argument therefore happen before
            // edx_nef_IMULA_O32_edx_reg0_eax reads them in the second. Reordering these arguments
            // would read unassigned locals and fail to compile.
            int newEax = eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // EBX still holds the shifted EDX copied in at bytes 29 to 31. The IMULA step reads
            // EBX as an operand but does not replace it.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0));
            // Carry starts from cflag_nef_IMULA_O32_reg0_eax instead of processor.getCarryFlag().
            // It then passes through the SHR-named helper with the SHRD operand and count 16. The
            // two earlier SAR carry results play no part in it.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity chains three helper calls. It starts with the EBX and EDX shift steps from
            // processor.getParityFlag(), then applies the SHR-named step to the SHRD result and
            // count 16. No IMULA parity stage appears, so the shift chain's output feeds the
            // SHR-named call directly.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Zero flag has the same three-call shape as parity. The SHRD expression is repeated
            // in full as its middle argument.
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Sign flag has the same three-call shape as parity and zero, starting from
            // processor.getSignFlag().
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Overflow comes from the IMULA helper and then the SHR-named step, like carry. The
            // processor's old overflow flag is not consulted.
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228704);
            // The auxiliary carry flag is still not written, since no helper so far produces one.
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            // EDX receives the IMULA helper's EDX output, replacing the shifted EDX committed by
            // the earlier catches.
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            processor.eax = newEax;
            // eip advances by 43, the first byte of the faulting load. The IMULA step at 37 to 39
            // and the SHRD step at 39 to 43 count as completed.
            processor.eip += 43;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EBX's second loaded value. It replaces the copied EDX as EBX and becomes the IMULA
        // operand of the next IMULA and SHRD pair.
        int ebxValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Prepares the store of EAX to 2228612 at bytes 51 to 56. Bytes 49 to 51 copy EAX into
        // ECX; the method body computes that copy only later, inside the ECX NEG expression.
        int addr0_nef_ADDR_ID_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228612);
        // These four locals are declared without initializers and assigned inside the expression
        // below. The following catches and later expressions read them, relying on Java's definite
        // assignment through those nested assignments.
        int reg0_nef_LOAD0_EBX_ebx1;
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int eax_nef_STORE0_EAX_reg01;
        // Keeps the first SHRD result in eax_nef_STORE0_EAX_reg01 and also passes it to the store.
        // The same value later feeds the ECX copy and its NEG. The IMULA EDX output, held in
        // edx_nef_IMULA_O32_edx_reg0_eax, becomes the first argument of the next IMULA EDX call.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_ID_addr0_immediate6, reg0_nef_LOAD0_EAX_eax);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 51. ECX is committed as a copy of the SHRD result (bytes 49 to 51),
            // and EBX as the value loaded at bytes 43 to 49. The flag chain is the same as in the
            // previous catch, because neither intervening step adds a flags helper.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228612);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            // This is the first catch that writes processor.ecx; the earlier catches leave it at
            // its entry value.
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // eip advances by 51, the start of the faulting EAX store.
            processor.eip += 51;
            processor.handleProtectedModeException(e);
            return result;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads eaxValue1 at bytes 58 to 63, from the same displacement and through the same ds
        // that the EDX store wrote. This load must therefore stay after that store to read the
        // shifted EDX back.
        int addr0_nef_ADDR_ID_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228696);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_ID_addr0_immediate7);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 58. Bytes 56 to 58 negate ECX, so ECX is committed as the NEG helper
            // applied to the copied SHRD result. The NEG flags helpers each take only that negated
            // value. None of them starts from a processor getter or from earlier flags.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1);
            // All six flags come from six helpers fed the identical nested NEG expression. The
            // nesting is repeated in full rather than read from a shared local, so changing the
            // NEG operand means editing each of these calls.
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228696);
            processor.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            processor.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            // The auxiliary carry flag is written for the first time in the block here, from the
            // NEG step.
            processor.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            processor.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // eip advances by 58, the start of the faulting load. The negation at 56 to 58 has
            // completed.
            processor.eip += 58;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EAX's second loaded value. It replaces the first SHRD result as EAX and becomes the
        // operand of the second IMULA helper.
        int eaxValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store below writes to 2228612 again, overwriting the SHRD result stored at offset 51
        // with the negated ECX. It covers bytes 63 to 69.
        int addr0_nef_ADDR_ID_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228612);
        // Recomputes the negated ECX from eax_nef_STORE0_EAX_reg01. No local keeps it for ECX
        // beyond this store, so later catches and flag chains rebuild the same nesting.
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01))))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment8,
                    addr0_nef_ADDR_ID_addr0_immediate8, reg0_nef_LOAD0_ECX_ecx);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 63. EAX now holds the value loaded at 58 to 63. ECX keeps its
            // negated value, and the flags are the NEG flags from the previous catch.
            int eax_nef_STORE0_EAX_reg02;
            int newEax = eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228612);
            processor.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            processor.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            processor.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = newEax;
            // eip advances by 63, the start of the faulting store of ECX.
            processor.eip += 63;
            processor.handleProtectedModeException(e);
            return result;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2094380 into ecxValue0 at bytes 69 to 75. The same displacement is
        // loaded again later into ecxValue1, and neither store between the two loads targets it.
        int addr0_nef_ADDR_ID_addr0_immediate9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094380);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment9,
                    addr0_nef_ADDR_ID_addr0_immediate9);
        }
        catch (ProcessorException e)
        {
            // Same commit as the previous catch: the store at 63 to 69 completed but changes no
            // register. Only eip differs, advancing by 69.
            int eax_nef_STORE0_EAX_reg02;
            int newEax = eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094380);
            processor.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            processor.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            processor.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = newEax;
            processor.eip += 69;
            processor.handleProtectedModeException(e);
            return result;
        }
        // Replaces ECX's negated value as ECX. From here on the NEG result matters only as the
        // starting point of later parity, zero and sign chains and as the auxiliary carry source.
        int ecxValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2228680, written earlier by the EBX store, into ebxValue2 at bytes 84
        // to 90.
        int addr0_nef_ADDR_ID_addr0_immediate10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228680);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment10,
                    addr0_nef_ADDR_ID_addr0_immediate10);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 84. Bytes 75 to 84 hold a second IMULA and SHRD pair on ebxValue1
            // and eaxValue1, then the SAR helper on ECX with count 4. EAX, EDX and ECX are rebuilt
            // from those steps, and EBX remains ebxValue1.
            int reg0_nef_LOAD0_EBX_ebx2;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax1;
            // The EDX helper takes the previous IMULA EDX output as its first argument. Each IMULA
            // stage in this block therefore chains from the stage before it, not from
            // processor.edx.
            int eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1)),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // ECX after the SAR helper with count 4, from ecxValue0. The method body later uses it
            // as the minuend of the SUB step at bytes 90 to 92.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1);
            // Carry runs through the IMULA, then SHR-named, then SAR-named stages. It ends with
            // the ECX shift, the last flag-producing step before offset 84.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Parity starts from the NEG parity of the ECX negation at bytes 56 to 58, not from
            // processor.getParityFlag(). It then passes through the SHR-named stage on the second
            // SHRD result and the SAR-named stage on ECX.
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Auxiliary carry still comes from the NEG step. None of the IMULA, SHRD or SAR
            // helpers used here produces one.
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01)))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Overflow runs through the IMULA stage, then the SHR-named stage with the SHRD
            // operand, then the SAR-named stage, which receives only the count 4.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228680);
            processor.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg03;
            // eip advances by 84, past the IMULA at 75 to 77, the SHRD at 77 to 81 and the SAR at
            // 81 to 84.
            processor.eip += 84;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EBX's third loaded value, read back from the address the EBX store wrote. It feeds the
        // third IMULA helper.
        int ebxValue2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2228644, the address eaxValue0 came from, into eaxValue2 at bytes 92
        // to 97.
        int addr0_nef_ADDR_ID_addr0_immediate11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228644);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr07 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment11,
                    addr0_nef_ADDR_ID_addr0_immediate11);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 92. Bytes 90 to 92 subtract EAX from ECX, so ECX becomes the SUB
            // helper's result on the shifted ECX and the second SHRD value. The SUB flags helpers
            // take that result and its operands directly, so none chains from an earlier flag.
            int reg0_nef_LOAD0_EBX_ebx2;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax1;
            int eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1)),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // reg0_nef_SUB_reg0_reg1 receives the shifted ECX as its first argument and, through
            // reg1_nef_LOAD1_EAX_eax, the second SHRD result as its second. The flag helpers below
            // reuse exactly these two operands.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            // Carry takes reg2_nef_SUB_reg0 of the first operand and the second operand; it does
            // not take the SUB result.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            // The auxiliary carry and overflow helpers take three values in this order: the SUB
            // result, the second operand, and reg2_nef_SUB_reg0 of the first operand. The whole
            // SUB expression is repeated for each.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            // The zero, sign and parity helpers each take only the SUB result.
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228644);
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg03;
            // eip advances by 92, the start of the faulting load. The SUB at 90 to 92 has
            // completed.
            processor.eip += 92;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EAX's third loaded value. It replaces the second SHRD result as EAX and feeds the third
        // IMULA helper.
        int eaxValue2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Prepares the store of ECX's SUB result to 2228636 at bytes 97 to 103. No other access in
        // the block uses this displacement.
        int addr0_nef_ADDR_ID_addr0_immediate12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228636);
        int reg0_nef_LOAD0_EBX_ebx2;
        int eax_nef_STORE0_EAX_reg02;
        int edx_nef_IMULA_O32_edx_reg0_eax1;
        // ECX's SUB result for the store. The nested assignments recreate, at method scope, the
        // second IMULA stage's locals that the previous catches declared only for themselves.
        // Those catch-scoped copies went out of scope at each catch's closing brace.
        int reg0_nef_LOAD0_ECX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue1)),
                eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg02)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment12,
                    addr0_nef_ADDR_ID_addr0_immediate12, reg0_nef_LOAD0_ECX_ecx1);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 97. EAX is committed as eaxValue2, freshly loaded. ECX is the SUB
            // result and EBX is ebxValue2. The flags are all SUB flags.
            int eax_nef_STORE0_EAX_reg03;
            int newEax = eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue2);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228636);
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = newEax;
            // eip advances by 97, the start of the faulting ECX store.
            processor.eip += 97;
            processor.handleProtectedModeException(e);
            return result;
        }
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reloads displacement 2094380, read earlier into ecxValue0, this time into ecxValue1 at
        // bytes 109 to 115.
        int addr0_nef_ADDR_ID_addr0_immediate13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094380);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr08 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment13,
                    addr0_nef_ADDR_ID_addr0_immediate13);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 109. Bytes 103 to 109 hold a third IMULA and SHRD pair on ebxValue2
            // and eaxValue2. ECX stays the SUB result, since nothing after the SUB changed it.
            int reg0_nef_LOAD0_EBX_ebx3;
            int eax_nef_STORE0_EAX_reg03;
            int edx_nef_IMULA_O32_edx_reg0_eax2;
            int eax_nef_STORE0_EAX_reg04;
            // The EDX helper chains from edx_nef_IMULA_O32_edx_reg0_eax1, the second stage's EDX
            // output. Its own output, edx_nef_IMULA_O32_edx_reg0_eax2, is what this catch commits
            // as EDX.
            int newEax = eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2)),
                    eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1,
                    reg0_nef_LOAD0_EBX_ebx3, eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            // Carry restarts from the third IMULA stage and passes through the SHR-named step. The
            // earlier SUB carry is not an input.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity starts from the SUB parity, built on the locals ending in ebx2, then passes
            // through the SHR-named step on the third SHRD result, built on the locals ending in
            // ebx3. Both IMULA stages therefore appear in one call.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Auxiliary carry comes from the SUB step at 90 to 92, the most recent step that has
            // an auxiliary carry helper.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            // Zero flag has the same SUB-then-SHR-named shape as parity.
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Sign flag has the same shape again, starting from the SUB sign.
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Overflow comes from the third IMULA stage and then the SHR-named step, ignoring the
            // SUB overflow.
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094380);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = newEax;
            // eip advances by 109, past the IMULA at 103 to 105 and the SHRD at 105 to 109.
            processor.eip += 109;
            processor.handleProtectedModeException(e);
            return result;
        }
        int ecxValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2228704, the address ebxValue1 came from, into ebxValue3 at bytes 115
        // to 121.
        int addr0_nef_ADDR_ID_addr0_immediate14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228704);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr09 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment14,
                    addr0_nef_ADDR_ID_addr0_immediate14);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 115. This is identical to the previous catch except that ECX is
            // committed as ecxValue1, the load at 109 to 115, in place of the SUB result.
            int reg0_nef_LOAD0_EBX_ebx3;
            int eax_nef_STORE0_EAX_reg03;
            int edx_nef_IMULA_O32_edx_reg0_eax2;
            int eax_nef_STORE0_EAX_reg04;
            int newEax = eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2)),
                    eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1,
                    reg0_nef_LOAD0_EBX_ebx3, eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228704);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = newEax;
            // eip advances by 115, the start of the faulting EBX load.
            processor.eip += 115;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EBX's fourth loaded value. It feeds the fourth IMULA helper.
        int ebxValue3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
        Segment segment15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Prepares the store of the third SHRD result to 2228608 at bytes 121 to 126.
        int addr0_nef_ADDR_ID_addr0_immediate15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228608);
        int reg0_nef_LOAD0_EBX_ebx3;
        int eax_nef_STORE0_EAX_reg03;
        int edx_nef_IMULA_O32_edx_reg0_eax2;
        int eax_nef_STORE0_EAX_reg04;
        // Keeps the third SHRD result in eax_nef_STORE0_EAX_reg04. That value is stored here,
        // copied into ESI at bytes 126 to 128, and negated there before the next store.
        int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2)),
                eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue2))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1,
                reg0_nef_LOAD0_EBX_ebx3, eax_nef_STORE0_EAX_reg03)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment15,
                    addr0_nef_ADDR_ID_addr0_immediate15, reg0_nef_LOAD0_EAX_eax1);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 121. EBX is committed as ebxValue3 through newEbx. The other
            // registers and all flags match the previous catch.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1);
            int ebx_nef_STORE0_EBX_reg0;
            int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue3);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228608);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = newEbx;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg04;
            // eip advances by 121, the start of the faulting store.
            processor.eip += 121;
            processor.handleProtectedModeException(e);
            return result;
        }
        Segment segment16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2228680 into eaxValue3 at bytes 128 to 133. Bytes 126 to 128 copy EAX
        // into ESI, which first appears in the catch below.
        int addr0_nef_ADDR_ID_addr0_immediate16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228680);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr010;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr010 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment16,
                    addr0_nef_ADDR_ID_addr0_immediate16);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 128. ESI is committed as a copy of the third SHRD result, the first
            // write to processor.esi in the block.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1);
            int ebx_nef_STORE0_EBX_reg0;
            int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228680);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = newEbx;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg04;
            // eip advances by 128, past the two-byte copy into ESI.
            processor.eip += 128;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EAX's fourth loaded value. It feeds the fourth IMULA helper.
        int eaxValue3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr010;
        Segment segment17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store below writes to 2228608 again, replacing the third SHRD result stored at
        // offset 121 with the negated ESI. It covers bytes 138 to 144.
        int addr0_nef_ADDR_ID_addr0_immediate17 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228608);
        int esi_nef_STORE0_ESI_reg0;
        // Negates ESI (bytes 133 to 135). esi_nef_STORE0_ESI_reg0 keeps the result for every
        // remaining catch and for the final commit.
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04))))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment17,
                    addr0_nef_ADDR_ID_addr0_immediate17, reg0_nef_LOAD0_ESI_esi);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 138. Bytes 135 to 138 apply the SAR helper to ECX with count 4. The
            // flags chain from the NEG step on ESI into that SAR step, and the auxiliary carry
            // comes from the NEG step alone.
            int eax_nef_STORE0_EAX_reg05;
            int newEax = eax_nef_STORE0_EAX_reg05 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue3);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            int ebx_nef_STORE0_EBX_reg0;
            int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue3);
            // Carry starts from the NEG carry of ESI, then passes through the SAR-named helper
            // with ecxValue1 as the operand before the shift and count 4.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04)))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Overflow starts from the NEG overflow and passes through the SAR-named helper, which
            // receives only the count.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228608);
            processor.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = newEbx;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = newEax;
            // eip advances by 138, past the negation at 133 to 135 and the SAR at 135 to 138.
            processor.eip += 138;
            processor.handleProtectedModeException(e);
            return result;
        }
        Segment segment18 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads displacement 2056364 into ediValue0 at bytes 152 to 158. No other access in the
        // block uses this displacement.
        int addr0_nef_ADDR_ID_addr0_immediate18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2056364);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr011;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr011 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment18,
                    addr0_nef_ADDR_ID_addr0_immediate18);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 152. Bytes 144 to 152 hold a fourth IMULA and SHRD pair and a SUB of
            // EAX from the shifted ECX. This catch keeps the SUB operands and result in locals and
            // passes those to the flag helpers, so each flag call is short.
            int ebx_nef_STORE0_EBX_reg0;
            int reg0_nef_LOAD0_EBX_ebx4;
            int eax_nef_STORE0_EAX_reg05;
            int edx_nef_IMULA_O32_edx_reg0_eax3;
            int eax_nef_STORE0_EAX_reg06;
            // EBX is assigned inline as ebxValue3. The EDX helper chains from the third stage's
            // EDX output, edx_nef_IMULA_O32_edx_reg0_eax2.
            int newEax = eax_nef_STORE0_EAX_reg06 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue3)),
                    eax_nef_STORE0_EAX_reg05 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue3))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax3 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax2,
                    reg0_nef_LOAD0_EBX_ebx4, eax_nef_STORE0_EAX_reg05)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int reg0_nef_LOAD0_ECX_ecx2;
            int reg1_nef_LOAD1_EAX_eax;
            int reg0_nef_SUB_reg0_reg1;
            int ecx_nef_STORE0_ECX_reg0;
            // ECX's SUB result. Its first operand is kept in reg0_nef_LOAD0_ECX_ecx2 and its
            // second, the fourth SHRD result, in reg1_nef_LOAD1_EAX_eax. These three locals are
            // exactly what the SUB flag helpers below take.
            int newEcx = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ECX_ecx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg06)));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2),
                    reg1_nef_LOAD1_EAX_eax);
            // Parity, zero and sign take only the SUB result. Carry, auxiliary carry and overflow
            // also take the operands.
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2056364);
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax3;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // eip advances by 152, past the IMULA at 144 to 146, the SHRD at 146 to 150 and the
            // SUB at 150 to 152.
            processor.eip += 152;
            processor.handleProtectedModeException(e);
            return result;
        }
        // EDI's loaded value. The register commit and the AND test before the jump both read it.
        int ediValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr011;
        Segment segment19 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Prepares the store of ECX's SUB result to 2228632 at bytes 158 to 164.
        int addr0_nef_ADDR_ID_addr0_immediate19 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228632);
        // These names repeat the previous catch's locals. That is legal because those locals went
        // out of scope at the catch's closing brace. These method-scope copies are the ones the
        // last two catches and the final commit read.
        int reg0_nef_LOAD0_ECX_ecx2;
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_LOAD0_EBX_ebx4;
        int eax_nef_STORE0_EAX_reg05;
        int edx_nef_IMULA_O32_edx_reg0_eax3;
        int eax_nef_STORE0_EAX_reg06;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        int ecx_nef_STORE0_ECX_reg0;
        // Rebuilds the fourth IMULA and SHRD pair and the SUB exactly as the previous catch did,
        // but assigns each intermediate to a method-scope local that the later flag helpers read.
        int reg0_nef_LOAD0_ECX_ecx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ECX_ecx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue1)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg06 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue3)),
                eax_nef_STORE0_EAX_reg05 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue3))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax3 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax2,
                reg0_nef_LOAD0_EBX_ebx4, eax_nef_STORE0_EAX_reg05)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment19,
                    addr0_nef_ADDR_ID_addr0_immediate19, reg0_nef_LOAD0_ECX_ecx3);
        }
        catch (ProcessorException e)
        {
            // Fault at offset 158. EDI is committed for the first time, as ediValue0. The flags
            // are the SUB flags built from the cached operands.
            int edi_nef_STORE0_EDI_reg0;
            int newEdi = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue0);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228632);
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.edi = newEdi;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax3;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg06;
            // eip advances by 158, the start of the faulting ECX store.
            processor.eip += 158;
            processor.handleProtectedModeException(e);
            return result;
        }
        int edi_nef_STORE0_EDI_reg0;
        // EDI's loaded value becomes its register result. The AND test below reads it through
        // edi_nef_STORE0_EDI_reg0.
        int newEdi = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue0);
        // processor.cs is read only here, for the jump helper; every memory access before it goes
        // through ds.
        Segment cs = processor.cs;
        // Passes the entry eip and 172, the block length that getX86Length also returns. The
        // result is the jump helper's second argument.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                172);
        // The literal 173 is passed as the jump helper's third argument.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(173);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0;
        // Zero flag of EDI & EDI decides the conditional jump
        boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
        int eip_nef_JZ_O32_cs_eip_reg0_zflag;
        try
        {
            // The jump helper takes cs, the updated eip, the immediate and zeroFlag. It is the
            // last call that can throw, and on success its result becomes processor.eip.
            eip_nef_JZ_O32_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // Fault in the jump at bytes 166 to 172. Flags come from the AND test at 164 to 166:
            // carry and overflow from argument-less helpers, parity and sign from the AND result,
            // and zero from zeroFlag. Auxiliary carry comes from the last SUB step, because the
            // bitwise helpers supply none.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // Commits the same six registers as the normal exit. Only eip differs: it is
            // incremented here instead of being replaced.
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax3;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg06;
            // eip advances by 166, the start of the faulting jump; the AND test at 164 to 166 has
            // completed.
            processor.eip += 166;
            processor.handleProtectedModeException(e);
            return result;
        }
        // Builds the same flag set as the jump's catch. These calls run only after the jump helper
        // returned, so a throwing jump never reaches them.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        // Auxiliary carry is again taken from the SUB at bytes 150 to 152, the last step with an
        // auxiliary carry helper.
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx2));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written in the same order every catch uses, overflow first and carry last.
        processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // Unlike every catch, eip is assigned rather than incremented: the jump helper's result
        // replaces it outright, while catches add an offset to the entry eip.
        processor.eip = eip_nef_JZ_O32_cs_eip_reg0_zflag;
        // EDI, ESI, EBX, EDX, ECX and EAX are committed. EDX is the fourth IMULA stage's output,
        // and EBX is ebxValue3. execute writes no other register field.
        processor.edi = newEdi;
        processor.esi = esi_nef_STORE0_ESI_reg0;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_IMULA_O32_edx_reg0_eax3;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg06;
        // Returns the same 41 as every catch.
        return result;
    }

    /**
     * 172 is also the last entry of getPositions and the length passed to the eip helper before
     * the jump. execute's largest catch offset, 166, is the start of the final 6-byte range.
     */
    public int getX86Length() {
        return 172;
    }

    /**
     * 41 matches both execute's return value and the 41 distinct offsets in getPositions, which
     * run from 6 up to 172, one per instruction end.
     */
    public int getX86Count() {
        return 41;
    }

    // Microcode stream of this compiled block.
    public int[] getMicrocodes() {
        // Builds a new 212-entry array on each call, the same length as getPositions, with m[i]
        // paired with p[i]. Adding or removing an entry means changing both arrays and both sizes
        // together. Callers each receive their own array, so changing one does not alter what
        // later calls return.
        int[] m = new int[212];

        // Entries are filled by index in order from 0 to 211; the literal values are kept exactly
        // as listed.
        m[0] = 14;
        m[1] = 229;
        m[2] = 472;
        m[3] = 169;
        m[4] = 209;
        m[5] = 0;
        m[6] = 14;
        m[7] = 229;
        m[8] = 456;
        m[9] = 169;
        m[10] = 200;
        m[11] = 0;
        m[12] = 14;
        m[13] = 229;
        m[14] = 420;
        m[15] = 169;
        m[16] = 155;
        m[17] = 0;
        m[18] = 199;
        m[19] = 26;
        m[20] = 4;
        m[21] = 360;
        m[22] = 200;
        m[23] = 646;
        m[24] = 220;
        m[25] = 26;
        m[26] = 4;
        m[27] = 360;
        m[28] = 209;
        m[29] = 646;
        m[30] = 199;
        m[31] = 14;
        m[32] = 229;
        m[33] = 456;
        m[34] = 161;
        m[35] = 0;
        m[36] = 220;
        m[37] = 200;
        m[38] = 220;
        m[39] = 14;
        m[40] = 229;
        m[41] = 472;
        m[42] = 161;
        m[43] = 0;
        m[44] = 199;
        m[45] = 355;
        m[46] = 152;
        m[47] = 217;
        m[48] = 300;
        m[49] = 16;
        m[50] = 374;
        m[51] = 155;
        m[52] = 210;
        m[53] = 14;
        m[54] = 229;
        m[55] = 480;
        m[56] = 169;
        m[57] = 200;
        m[58] = 0;
        m[59] = 152;
        m[60] = 205;
        m[61] = 152;
        m[62] = 14;
        m[63] = 229;
        m[64] = 388;
        m[65] = 161;
        m[66] = 0;
        m[67] = 203;
        m[68] = 182;
        m[69] = 205;
        m[70] = 657;
        m[71] = 14;
        m[72] = 229;
        m[73] = 472;
        m[74] = 169;
        m[75] = 155;
        m[76] = 0;
        m[77] = 203;
        m[78] = 14;
        m[79] = 229;
        m[80] = 388;
        m[81] = 161;
        m[82] = 0;
        m[83] = 14;
        m[84] = 229;
        m[85] = -2772;
        m[86] = 169;
        m[87] = 205;
        m[88] = 0;
        m[89] = 199;
        m[90] = 355;
        m[91] = 152;
        m[92] = 217;
        m[93] = 300;
        m[94] = 16;
        m[95] = 374;
        m[96] = 155;
        m[97] = 210;
        m[98] = 203;
        m[99] = 26;
        m[100] = 4;
        m[101] = 360;
        m[102] = 205;
        m[103] = 646;
        m[104] = 14;
        m[105] = 229;
        m[106] = 456;
        m[107] = 169;
        m[108] = 200;
        m[109] = 0;
        m[110] = 203;
        m[111] = 192;
        m[112] = 16;
        m[113] = 205;
        m[114] = 167;
        m[115] = 14;
        m[116] = 229;
        m[117] = 420;
        m[118] = 169;
        m[119] = 155;
        m[120] = 0;
        m[121] = 203;
        m[122] = 14;
        m[123] = 229;
        m[124] = 412;
        m[125] = 161;
        m[126] = 0;
        m[127] = 199;
        m[128] = 355;
        m[129] = 152;
        m[130] = 217;
        m[131] = 300;
        m[132] = 16;
        m[133] = 374;
        m[134] = 155;
        m[135] = 210;
        m[136] = 14;
        m[137] = 229;
        m[138] = -2772;
        m[139] = 169;
        m[140] = 205;
        m[141] = 0;
        m[142] = 14;
        m[143] = 229;
        m[144] = 480;
        m[145] = 169;
        m[146] = 200;
        m[147] = 0;
        m[148] = 152;
        m[149] = 14;
        m[150] = 229;
        m[151] = 384;
        m[152] = 161;
        m[153] = 0;
        m[154] = 152;
        m[155] = 207;
        m[156] = 14;
        m[157] = 229;
        m[158] = 456;
        m[159] = 169;
        m[160] = 155;
        m[161] = 0;
        m[162] = 204;
        m[163] = 182;
        m[164] = 207;
        m[165] = 657;
        m[166] = 203;
        m[167] = 26;
        m[168] = 4;
        m[169] = 360;
        m[170] = 205;
        m[171] = 646;
        m[172] = 204;
        m[173] = 14;
        m[174] = 229;
        m[175] = 384;
        m[176] = 161;
        m[177] = 0;
        m[178] = 199;
        m[179] = 355;
        m[180] = 152;
        m[181] = 217;
        m[182] = 300;
        m[183] = 16;
        m[184] = 374;
        m[185] = 155;
        m[186] = 210;
        m[187] = 203;
        m[188] = 192;
        m[189] = 16;
        m[190] = 205;
        m[191] = 167;
        m[192] = 14;
        m[193] = 229;
        m[194] = 24748;
        m[195] = 169;
        m[196] = 206;
        m[197] = 0;
        m[198] = 203;
        m[199] = 14;
        m[200] = 229;
        m[201] = 408;
        m[202] = 161;
        m[203] = 0;
        m[204] = 208;
        m[205] = 223;
        m[206] = 57;
        m[207] = 191;
        m[208] = 2;
        m[209] = 255;
        m[210] = 173;
        // Index 211 is the last slot. It lines up with p[211], whose offset 172 is the end of the
        // block.
        m[211] = 417;
        return m;
    }

    // x86 byte offset reached after each microcode entry.
    public int[] getPositions() {
        // Builds a new 212-entry array. Its values never decrease, run from 6 to 172, and take 41
        // distinct values. Every nonzero eip increment in execute's catches is one of them. For
        // example, entries 0 to 5 are 6, so the first instruction spans bytes 0 to 6 and a fault
        // in the second advances eip by 6.
        int[] p = new int[212];

        // Entries 0 to 5 share offset 6: six microcode entries belong to the first instruction,
        // the load that execute keeps in edxValue0.
        p[0] = 6;
        p[1] = 6;
        p[2] = 6;
        p[3] = 6;
        p[4] = 6;
        p[5] = 6;
        p[6] = 12;
        p[7] = 12;
        p[8] = 12;
        p[9] = 12;
        p[10] = 12;
        p[11] = 12;
        p[12] = 17;
        p[13] = 17;
        p[14] = 17;
        p[15] = 17;
        p[16] = 17;
        p[17] = 17;
        // Entries 18 to 23 carry offset 20, so a 3-byte step spans bytes 17 to 20. It touches no
        // memory, so execute has no catch adding 17 or 20.
        p[18] = 20;
        p[19] = 20;
        p[20] = 20;
        p[21] = 20;
        p[22] = 20;
        p[23] = 20;
        p[24] = 23;
        p[25] = 23;
        p[26] = 23;
        p[27] = 23;
        p[28] = 23;
        p[29] = 23;
        p[30] = 29;
        p[31] = 29;
        p[32] = 29;
        p[33] = 29;
        p[34] = 29;
        p[35] = 29;
        // Entries 36 and 37 carry 31, so the step at bytes 29 to 31 maps to just two microcode
        // entries. execute models it as the copy of EDX into EBX.
        p[36] = 31;
        p[37] = 31;
        p[38] = 37;
        p[39] = 37;
        p[40] = 37;
        p[41] = 37;
        p[42] = 37;
        p[43] = 37;
        p[44] = 39;
        p[45] = 39;
        p[46] = 43;
        p[47] = 43;
        p[48] = 43;
        p[49] = 43;
        p[50] = 43;
        p[51] = 43;
        p[52] = 43;
        p[53] = 49;
        p[54] = 49;
        p[55] = 49;
        p[56] = 49;
        p[57] = 49;
        p[58] = 49;
        p[59] = 51;
        p[60] = 51;
        p[61] = 56;
        p[62] = 56;
        p[63] = 56;
        p[64] = 56;
        p[65] = 56;
        p[66] = 56;
        // Entries 67 to 70 carry 58, the two-byte step at 56 to 58 that execute models with the
        // NEG helper on ECX.
        p[67] = 58;
        p[68] = 58;
        p[69] = 58;
        p[70] = 58;
        p[71] = 63;
        p[72] = 63;
        p[73] = 63;
        p[74] = 63;
        p[75] = 63;
        p[76] = 63;
        p[77] = 69;
        p[78] = 69;
        p[79] = 69;
        p[80] = 69;
        p[81] = 69;
        p[82] = 69;
        p[83] = 75;
        p[84] = 75;
        p[85] = 75;
        p[86] = 75;
        p[87] = 75;
        p[88] = 75;
        p[89] = 77;
        p[90] = 77;
        p[91] = 81;
        p[92] = 81;
        p[93] = 81;
        p[94] = 81;
        p[95] = 81;
        p[96] = 81;
        p[97] = 81;
        p[98] = 84;
        p[99] = 84;
        p[100] = 84;
        p[101] = 84;
        p[102] = 84;
        p[103] = 84;
        p[104] = 90;
        p[105] = 90;
        p[106] = 90;
        p[107] = 90;
        p[108] = 90;
        p[109] = 90;
        p[110] = 92;
        p[111] = 92;
        p[112] = 92;
        p[113] = 92;
        p[114] = 92;
        p[115] = 97;
        p[116] = 97;
        p[117] = 97;
        p[118] = 97;
        p[119] = 97;
        p[120] = 97;
        p[121] = 103;
        p[122] = 103;
        p[123] = 103;
        p[124] = 103;
        p[125] = 103;
        p[126] = 103;
        p[127] = 105;
        p[128] = 105;
        p[129] = 109;
        p[130] = 109;
        p[131] = 109;
        p[132] = 109;
        p[133] = 109;
        p[134] = 109;
        p[135] = 109;
        p[136] = 115;
        p[137] = 115;
        p[138] = 115;
        p[139] = 115;
        p[140] = 115;
        p[141] = 115;
        p[142] = 121;
        p[143] = 121;
        p[144] = 121;
        p[145] = 121;
        p[146] = 121;
        p[147] = 121;
        p[148] = 126;
        p[149] = 126;
        p[150] = 126;
        p[151] = 126;
        p[152] = 126;
        p[153] = 126;
        p[154] = 128;
        p[155] = 128;
        p[156] = 133;
        p[157] = 133;
        p[158] = 133;
        p[159] = 133;
        p[160] = 133;
        p[161] = 133;
        p[162] = 135;
        p[163] = 135;
        p[164] = 135;
        p[165] = 135;
        // Entries 166 to 171 end at 138, the ESI store whose catch adds 138.
        p[166] = 138;
        p[167] = 138;
        p[168] = 138;
        p[169] = 138;
        p[170] = 138;
        p[171] = 138;
        p[172] = 144;
        p[173] = 144;
        p[174] = 144;
        p[175] = 144;
        p[176] = 144;
        p[177] = 144;
        p[178] = 146;
        p[179] = 146;
        p[180] = 150;
        p[181] = 150;
        p[182] = 150;
        p[183] = 150;
        p[184] = 150;
        p[185] = 150;
        p[186] = 150;
        p[187] = 152;
        p[188] = 152;
        p[189] = 152;
        p[190] = 152;
        p[191] = 152;
        p[192] = 158;
        p[193] = 158;
        p[194] = 158;
        p[195] = 158;
        p[196] = 158;
        p[197] = 158;
        p[198] = 164;
        p[199] = 164;
        p[200] = 164;
        p[201] = 164;
        p[202] = 164;
        p[203] = 164;
        // Entries 204 to 207 end at 166, the AND test. execute's last catch adds 166 for the jump
        // that follows.
        p[204] = 166;
        p[205] = 166;
        p[206] = 166;
        p[207] = 166;
        // Entries 208 to 211 end at 172, the block length returned by getX86Length.
        p[208] = 172;
        p[209] = 172;
        p[210] = 172;
        p[211] = 172;

        // Returns the fresh array; the caller may modify it without affecting later calls.
        return p;
    }
}
