/*
 * Runs one fixed, straight-line stretch of 17 guest instructions, 66 bytes long, against a
 * protected-mode Processor as a single Java method. execute performs the guest memory reads and
 * writes in guest order through the stack and data segments. It keeps every register and flag
 * result in Java locals and writes them to the cpu only in the final commit or in a catch block.
 * Each memory access has its own try block. When one throws ProcessorException, its catch rebuilds
 * the registers and flags that the earlier instructions would have left, moves eip to the start of
 * the faulting instruction, and passes the exception to the cpu. The stretch ends in a relative
 * call that pushes a return address and sets eip and esp. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same block as constants: 66 bytes, 17 instructions, and two tables
 * of 118 entries each.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block type whose behaviour comes from the four overrides below plus what
 * ProtectedModeTemplateBlock supplies. It declares no fields of its own, so every run of execute
 * works only from the Processor passed in and from guest memory reached through its segments.
 */
public class FAST_PM__1651026513 extends ProtectedModeTemplateBlock
{
    /**
     * Executes the whole block against cpu and returns 17 on every path, including the paths that
     * end in handleProtectedModeException. Values pass from step to step through locals such as
     * loadedEax, addend and edxValue0 to edxValue3. The cpu register fields keep their entry
     * values until a catch block or the final commit assigns them. That is why each catch has to
     * rebuild the completed state from those locals, and why a new step may only use locals
     * assigned by steps before it.
     */
    public int execute(Processor cpu)
    {
        // Equals getX86Count (0x11) and is the value of every return statement below. A fault
        // partway through therefore still reports 17, not the number of instructions that actually
        // completed.
        int x86count = 17;
        Segment ss;
        // cpu.ss is read once here and the same Segment reference is used for every later stack
        // access, including the push done by the final call. The block never assigns cpu.ss, so
        // the same segment stays valid throughout.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // esp keeps the stack pointer as it was at entry. No instruction before the call changes
        // the stack pointer, so every stack operand below is a fixed offset from this single
        // value: 24, 36, 40, 12, 20, 28, 8, 12 and 4. The same value is also handed to the call
        // steps that push the return address and compute the new esp.
        int esp;
        // First instruction, loading EAX: the address is ESP plus the immediate 24. The address is
        // built in two stages, a base register step and then an immediate step, and every later
        // address in the block follows the same pattern.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = cpu.esp), 24);
        // Declared without a value. Java still accepts the use after the try because the catch
        // always returns, so the local is definitely assigned once control gets past the try. The
        // same pattern repeats for every load in the block.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // The dword at SS:ESP+24 becomes the pending EAX. The call goes through the segment,
            // so a protection or paging problem shows up as the ProcessorException caught below,
            // before any cpu field has been changed.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        }
        catch (ProcessorException e)
        {
            // Fault in the very first instruction: nothing has completed, so no register or flag
            // is written. The catch only positions eip and hands the exception on.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 24);
            // The increment is the byte offset at which the faulting instruction starts. Here it
            // is 0, the block's own start. The other catches use 4, 7, 11, 14, 18, 22, 26, 32, 36,
            // 45, 49, 53, 57 and 61. Each of these is the end offset of the preceding instruction
            // as listed by getPositions.
            cpu.eip += 0;
            // Called only after eip and the registers are set, so the handler sees the processor
            // as it stood at the start of the faulting instruction, with all earlier instructions
            // applied.
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Pending new EAX. It reaches cpu.eax only through a catch block or the final commit, and
        // later steps fold it into the sum loadedEax + addend.
        int loadedEax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Each access fetches its Segment again from the same saved ss through
        // seg0_nef_LOAD_SEG_SS_ss, rather than reusing segment. All of them are built from the one
        // reference captured at entry.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second instruction adds the dword at SS:EBP+8 to EAX. EBP is read straight from cpu.ebp
        // because no step in this block assigns it. The operand still goes through the stack
        // segment, not DS.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.ebp), 8);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try
        {
            // The loaded value goes into the second operand slot, reg1, since reg0 holds EAX for
            // the add.
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        }
        catch (ProcessorException e)
        {
            // The load at EBP+8 faulted, so only the first instruction has completed. EAX receives
            // loadedEax unchanged. The flags stay as they were because no flag-setting step has
            // run yet. eip moves 4 bytes, to the add.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.ebp), 8);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Second add operand. The sum loadedEax + addend is never kept in a local of its own. Each
        // later catch and the final commit recompute it from these two values, so loadedEax and
        // addend must stay unchanged for the rest of the method.
        int addend = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Third instruction loads the dword at SS:ESP+36 into EDX, using the esp saved at entry.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 36);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate2);
        }
        catch (ProcessorException e)
        {
            // From this catch on, the first add has completed. EAX is rebuilt as the sum of
            // loadedEax and addend by feeding loadedEax through the EAX store and load steps and
            // then the add step.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            // Each add flag has its own call, built from three values: the sum, addend as the
            // second operand, and the original EAX passed through reg2_nef_ADD_reg0. Carry uses
            // only the two operands. Parity, zero and sign use only the sum. Auxiliary carry and
            // overflow use all three.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 36);
            // All six flags come from the EAX add because it is the last flag-changing instruction
            // before the failed load. The setters are called before the registers are assigned,
            // and this order is the same in every catch.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // Only EAX changes in this catch. EDX is still untouched because its load is the
            // instruction that faulted.
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 7 bytes: the 4-byte first load plus the 3-byte add, which is where the EDX
            // load starts.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // EDX after the third instruction. The fourth instruction uses it only as a base register,
        // so this value is committed only by the catch directly below.
        int edxValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment ds;
        // cpu.ds is read once here and reused by the two later data-segment accesses. This fourth
        // instruction reads DS:EDX+4, with EDX equal to edxValue0, so it is the first step whose
        // address depends on data loaded inside the block.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        }
        catch (ProcessorException e)
        {
            // DS:EDX+4 faulted: the EAX sum and the add flags are rebuilt as in the previous
            // catch. EDX is now edxValue0 from the completed third instruction.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            // The pending EDX for this fault is the value loaded from ESP+36, not the value the
            // fourth instruction was reading.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue0)), 4);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 11 bytes, to the start of the DS:EDX+4 load, which is the fourth end
            // offset in getPositions minus its own 3-byte length.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // EDX after the fourth instruction. The sixth instruction writes it to the stack at
        // ESP+12.
        int edxValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fifth instruction loads the dword at SS:ESP+40 into EBX.
        int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 40);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate4);
        }
        catch (ProcessorException e)
        {
            // ESP+40 faulted: EDX now carries edxValue1 instead of edxValue0 because the DS:EDX+4
            // load has completed. EAX and the flags are the same as before. EBX has not changed
            // yet.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue1);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 40);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 14 bytes, to the start of the EBX load.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Pending EBX. It stays the committed EBX in every catch up to the sixteenth instruction,
        // which replaces it with ebxValue2.
        int ebxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Sixth instruction writes EDX to SS:ESP+12.
        int addr0_nef_ADDR_IB_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        // The value to store is edxValue1, passed through the EDX store and load steps. It is
        // computed before the try, so the memory write is the only call inside the try.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue1));
        try
        {
            // Unlike register results, this write reaches guest memory at once. If a later step
            // faults, the stored dword stays in place, matching the store having completed. The
            // sixteenth instruction reads this slot back as the new EBX.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_IB_addr0_immediate5, reg0_nef_LOAD0_EDX_edx);
        }
        catch (ProcessorException e)
        {
            // The store faulted: EBX = ebxValue is now part of the committed state, giving EAX,
            // EDX and EBX plus the EAX add flags.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue1);
            // Only the four general registers this block writes appear here. Registers it never
            // touches, such as EBP and ESI, are never assigned in any path.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 18 bytes, to the start of the store. The store did not complete, so the
            // handler sees ESP+12 as it was before this instruction.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Seventh instruction loads SS:ESP+20 into EDX, replacing edxValue1.
        int addr0_nef_ADDR_IB_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6,
                    addr0_nef_ADDR_IB_addr0_immediate6);
        }
        catch (ProcessorException e)
        {
            // ESP+20 faulted: the committed registers and flags are exactly those of the previous
            // catch, because a store changes no register or flag. Only the eip offset differs.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue1);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 20);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 22 bytes, to the start of the ESP+20 load.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // EDX after the seventh instruction. It is the first operand of the ninth instruction,
        // which adds EBX to it.
        int edxValue2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Eighth instruction loads SS:ESP+28 into ECX. This is the first step that gives ECX a
        // value.
        int addr0_nef_ADDR_IB_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 28);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_IB_addr0_immediate7);
        }
        catch (ProcessorException e)
        {
            // ESP+28 faulted: EDX is now edxValue2. ECX is still not written because its load is
            // the failed step.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 28);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 26 bytes, to the ECX load. The load runs to offset 30, the eighth run in
            // getPositions.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // ECX after the eighth instruction. It serves only as the base of the word load below and
        // is committed only by the catch directly after it.
        int ecxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Tenth instruction reads a 16-bit word at DS:ECX+10. The ninth instruction adds EBX to
        // EDX and touches no memory, so it has no try of its own. Its result first appears in the
        // catch below and in the address of the next load.
        int addr0_nef_ADDR_IB_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue)), 10);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            // This load reads one word. The result is widened to 32 bits only when ECX is
            // committed, through reg0_nef_SIGN_EXTEND_16_32_reg0.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment8,
                    addr0_nef_ADDR_IB_addr0_immediate8);
        }
        catch (ProcessorException e)
        {
            // DS:ECX+10 faulted: the ninth instruction completed, so EDX becomes edxValue2 +
            // ebxValue and all six flags now come from that add instead of the EAX add. ECX is
            // committed as ecxValue. EAX and EBX are unchanged.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx_nef_STORE0_EDX_reg0;
            // sumEdx is the EDX + EBX result, built by sending edxValue2 through the EDX steps and
            // ebxValue through the EBX steps into the add.
            int sumEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            // Carry takes EBX as the added operand and the pre-add EDX through reg2. This is the
            // same operand layout the EAX add used, with edxValue2 in place of the original EAX.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue)), 10);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = sumEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 32 bytes: past the ECX load ending at 30 and the 2-byte add ending at 32,
            // to the start of the word load.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Raw 16-bit value for ECX. Every later path passes it through SIGN_EXTEND_16_32 before
        // storing it. Under sign extension a word of 0xFFFE becomes -2 (0xFFFFFFFE), and 0x7FFF
        // stays 32767.
        int cxWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        // Eleventh instruction reads a word at DS:EDX, with no displacement. EDX is the ninth
        // instruction's sum. The sum is kept in edx_nef_STORE0_EDX_reg0 because the DX merge below
        // needs the full EDX it modifies.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)))));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try
        {
            // This is the second data-segment access and the second word-sized load. Its address
            // depends on two values loaded inside the block, edxValue2 and ebxValue.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment9,
                    addr0_nef_ADDR_EDX_addr0_edx);
        }
        catch (ProcessorException e)
        {
            // Word load at DS:EDX faulted: ECX is committed as the sign-extended cxWord, EDX as
            // the sum, and the flags still come from the EDX + EBX add. No flag-changing
            // instruction has run since that add.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 36 bytes, to the start of the DX load, the end of the 4-byte
            // sign-extending load.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // The loaded word for DX. It is merged into EDX by edx_nef_STORE0_DX_edx_reg0 together
        // with the sum, and the merged value is then masked.
        int dxWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Thirteenth instruction stores EDX at SS:ESP+8. The twelfth instruction, the AND, has no
        // memory access and is folded into the value computed just before the try.
        int addr0_nef_ADDR_IB_addr0_immediate9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        // After the DX merge, the AND with 65535 (0xFFFF) clears the upper 16 bits. For example, a
        // sum of 0x00120000 with DX loaded as 0xBEEF gives 0x0012BEEF, which the mask turns into
        // 0x0000BEEF.
        int reg0_nef_LOAD0_EDX_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))));
        try
        {
            // Like the store to ESP+12, this write lands in guest memory immediately. The
            // fifteenth instruction reads ESP+8 back as addend2, so the masked value reaches the
            // final add through memory, not through a local.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment10,
                    addr0_nef_ADDR_IB_addr0_immediate9, reg0_nef_LOAD0_EDX_edx1);
        }
        catch (ProcessorException e)
        {
            // ESP+8 store faulted: the AND has completed, so EDX is committed as the masked value
            // and the flags switch to the bitwise group.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            // Carry and overflow come from argument-free bitwise calls. Parity, zero and sign come
            // from the masked AND result.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // Auxiliary carry is still taken from the ninth instruction's EDX + EBX add, because
            // this catch makes no bitwise call for it. The same applies to every later catch that
            // reports AND flags.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 45 bytes, to the start of the store: the DX load ran from 36 to 39 and the
            // AND from 39 to 45.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fourteenth instruction loads SS:ESP+4 into EDX, replacing the masked value.
        int addr0_nef_ADDR_IB_addr0_immediate10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment11,
                    addr0_nef_ADDR_IB_addr0_immediate10);
        }
        catch (ProcessorException e)
        {
            // ESP+4 faulted: the committed state is the same as for the failed store, since a
            // completed store changes no register. EDX is still the masked value.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 49 bytes, to the start of the ESP+4 load.
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // EDX after the fourteenth instruction. It is the first operand of the final add.
        int edxValue3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fifteenth instruction adds the dword at SS:ESP+8, the slot the thirteenth instruction
        // filled, to EDX.
        int addr0_nef_ADDR_IB_addr0_immediate11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr01;
        try
        {
            // The loaded value goes into reg1, the second add operand. reg0 will carry EDX when
            // the add is formed.
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment12,
                    addr0_nef_ADDR_IB_addr0_immediate11);
        }
        catch (ProcessorException e)
        {
            // ESP+8 load faulted: EDX is committed as edxValue3.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue3);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Parity, zero and sign are still computed from the AND over the merged sum and
            // dxWord, not from edxValue3. A plain load does not change flags, so the AND remains
            // the last flag-setting step.
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue2))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_EDX_reg0,
                    dxWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 53 bytes, to the start of the add whose memory operand failed to load.
            cpu.eip += 53;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Second operand of EDX + addend2. The flags of this add are the ones the block finally
        // leaves in the cpu.
        int addend2 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr01;
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Sixteenth instruction loads SS:ESP+12 into EBX. This is the slot the sixth instruction
        // filled with edxValue1, unless the guest changed it since.
        int addr0_nef_ADDR_IB_addr0_immediate12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr07 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment13,
                    addr0_nef_ADDR_IB_addr0_immediate12);
        }
        catch (ProcessorException e)
        {
            // ESP+12 faulted: the final add has completed, so EDX is edxValue3 + addend2 and the
            // flags come from that add. EBX remains ebxValue from ESP+40 because the EBX reload
            // did not finish.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            int reg0_nef_LOAD0_EDX_edx2;
            int reg0_nef_ADD_reg0_reg1;
            // Unlike the earlier catches, the add is evaluated once here. The sum and the pre-add
            // EDX are kept in locals, and each flag call reuses them.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue3)),
                    addend2));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int reg2_nef_ADD_reg0;
            // Carry takes addend2 and the pre-add EDX through reg2, the same operand order as the
            // earlier adds.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend2,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDX_edx2));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    addend2, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    addend2, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 57 bytes, to the start of the EBX reload.
            cpu.eip += 57;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // EBX after the sixteenth instruction. It is committed by the call's catch and by the
        // final commit.
        int ebxValue2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        int eip_nef_EIP_UPDATE_eip_x86length;
        // The address after the whole block, computed from the current eip and the block length
        // 66, which is getX86Length. It is both the value the call pushes and the base passed with
        // the immediate -500 to compute the new eip.
        int returnEip = eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                66);
        // These locals are declared outside the try and assigned inside it. Because the catch
        // returns, Java treats them as definitely assigned after the try, and the final commit and
        // flag calls depend on that.
        int eax_nef_STORE0_EAX_reg0;
        int ecx_nef_STORE0_ECX_reg0;
        int reg0_nef_LOAD0_EDX_edx2;
        int reg0_nef_ADD_reg0_reg1;
        int edx_nef_STORE0_EDX_reg01;
        int ebx_nef_STORE0_EBX_reg0;
        int esp_nef_CALL_O32_A32_ss_esp;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        try
        {
            // Seventeenth instruction, the call: the return address is written through the stack
            // segment at the saved esp before any register result is formed. A fault in that write
            // leaves cpu.esp and cpu.eip to the catch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            // The register results of the earlier instructions are formed inside the try. They
            // depend only on locals from completed steps, and the catch rebuilds them identically.
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            // ECX is committed only in its sign-extended form. The raw cxWord never reaches the
            // cpu.
            ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue3)),
                    addend2));
            ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            // The new esp comes from the saved ss and esp, so the push and the esp update agree on
            // the same starting stack pointer.
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The new eip depends on cpu.cs, returnEip and the immediate -500, which is a relative
            // target counted from the end of the block.
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-500));
        }
        catch (ProcessorException e)
        {
            // The call faulted: all sixteen earlier instructions have completed, so EBX =
            // ebxValue2 joins the committed set. The flags come from EDX + addend2. esp is not
            // written, so the stack pointer keeps its entry value.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)),
                    addend));
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(cxWord));
            int reg0_nef_LOAD0_EDX_edx3;
            int reg0_nef_ADD_reg0_reg11;
            // The EDX sum and its operands are rebuilt here from edxValue3 and addend2, because
            // the try's assignments cannot be relied on after an exception.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue3)),
                    addend2));
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue2);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend2,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDX_edx3));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                    addend2, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg11);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg11,
                    addend2, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebx = ebx_nef_STORE0_EBX_reg01;
            cpu.edx = edx_nef_STORE0_EDX_reg02;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip moves 61 bytes, to the start of the 5-byte call that runs to offset 66.
            cpu.eip += 61;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        int reg2_nef_ADD_reg0;
        // Normal completion: the flags of the final add involve no memory access, so they are
        // computed after the try, from the pre-add EDX and sum that the try stored in locals.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend2,
                reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDX_edx2));
        boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                addend2, reg2_nef_ADD_reg0);
        boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                addend2, reg2_nef_ADD_reg0);
        // Same call as at the end of the call's catch, made before the cpu fields are written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags first, then eip and esp from the call, then the four general registers. This is
        // the only place where cpu.esp is assigned and where cpu.eip is replaced outright instead
        // of being incremented.
        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // eip becomes the call target, so the next block to run starts at the called code, not at
        // the byte after this block.
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        // EBX, EDX, ECX and EAX get their final values: ebxValue2, edxValue3 + addend2, the
        // sign-extended cxWord, and loadedEax + addend.
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg01;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        // Returns 17, like every fault path, so the reported instruction count does not depend on
        // how far execution got.
        return x86count;
    }

    /**
     * Returns 0x42, which is 66. This is the same length passed to EIP_UPDATE for the return
     * address and the last offset in getPositions.
     */
    public int getX86Length()
    {
        return 0x42;
    }

    /**
     * Returns 0x11, which is 17. This is the same count that execute returns on every path and the
     * number of distinct offsets in getPositions.
     */
    public int getX86Count()
    {
        return 0x11;
    }

    /**
     * Builds a new 118-entry array on every call, so a caller can change the result without
     * affecting later calls. getPositions returns an array of the same length.
     */
    public int[] getMicrocodes()
    {
        int array[] = new int[118];
        array[0] = 0x00000005;
        array[1] = 0x00000137;
        array[2] = 0x00000003;
        array[3] = 0x00000018;
        array[4] = 0x000000a9;
        array[5] = 0x0000009b;
        array[6] = 0x00000000;
        array[7] = 0x00000098;
        array[8] = 0x00000005;
        array[9] = 0x00000138;
        array[10] = 0x00000003;
        array[11] = 0x00000008;
        array[12] = 0x000000d7;
        array[13] = 0x00000014;
        array[14] = 0x0000009b;
        array[15] = 0x000000ca;
        array[16] = 0x00000000;
        array[17] = 0x00000005;
        array[18] = 0x00000137;
        array[19] = 0x00000003;
        array[20] = 0x00000024;
        array[21] = 0x000000a9;
        array[22] = 0x000000d1;
        array[23] = 0x00000000;
        array[24] = 0x0000000e;
        array[25] = 0x00000135;
        array[26] = 0x00000003;
        array[27] = 0x00000004;
        array[28] = 0x000000a9;
        array[29] = 0x000000d1;
        array[30] = 0x00000000;
        array[31] = 0x00000005;
        array[32] = 0x00000137;
        array[33] = 0x00000003;
        array[34] = 0x00000028;
        array[35] = 0x000000a9;
        array[36] = 0x000000c8;
        array[37] = 0x00000000;
        array[38] = 0x000000dc;
        array[39] = 0x00000005;
        array[40] = 0x00000137;
        array[41] = 0x00000003;
        array[42] = 0x0000000c;
        array[43] = 0x000000a1;
        array[44] = 0x00000000;
        array[45] = 0x00000005;
        array[46] = 0x00000137;
        array[47] = 0x00000003;
        array[48] = 0x00000014;
        array[49] = 0x000000a9;
        array[50] = 0x000000d1;
        array[51] = 0x00000000;
        array[52] = 0x00000005;
        array[53] = 0x00000137;
        array[54] = 0x00000003;
        array[55] = 0x0000001c;
        array[56] = 0x000000a9;
        array[57] = 0x000000cd;
        array[58] = 0x00000000;
        array[59] = 0x000000dc;
        array[60] = 0x000000de;
        array[61] = 0x00000014;
        array[62] = 0x000000d1;
        array[63] = 0x000000ca;
        array[64] = 0x0000000e;
        array[65] = 0x00000134;
        array[66] = 0x00000003;
        array[67] = 0x0000000a;
        array[68] = 0x00000009;
        array[69] = 0x00000212;
        array[70] = 0x000000cd;
        array[71] = 0x00000000;
        array[72] = 0x0000000e;
        array[73] = 0x00000135;
        array[74] = 0x00000009;
        array[75] = 0x0000002a;
        array[76] = 0x00000000;
        array[77] = 0x000000dc;
        array[78] = 0x000000a8;
        array[79] = 0xffffffff;
        array[80] = 0x00000039;
        array[81] = 0x000000d1;
        array[82] = 0x000000bf;
        array[83] = 0x000000dc;
        array[84] = 0x00000005;
        array[85] = 0x00000137;
        array[86] = 0x00000003;
        array[87] = 0x00000008;
        array[88] = 0x000000a1;
        array[89] = 0x00000000;
        array[90] = 0x00000005;
        array[91] = 0x00000137;
        array[92] = 0x00000003;
        array[93] = 0x00000004;
        array[94] = 0x000000a9;
        array[95] = 0x000000d1;
        array[96] = 0x00000000;
        array[97] = 0x000000dc;
        array[98] = 0x00000005;
        array[99] = 0x00000137;
        array[100] = 0x00000003;
        array[101] = 0x00000008;
        array[102] = 0x000000d7;
        array[103] = 0x00000014;
        array[104] = 0x000000d1;
        array[105] = 0x000000ca;
        array[106] = 0x00000000;
        array[107] = 0x00000005;
        array[108] = 0x00000137;
        array[109] = 0x00000003;
        array[110] = 0x0000000c;
        array[111] = 0x000000a9;
        array[112] = 0x000000c8;
        array[113] = 0x00000000;
        array[114] = 0x00000002;
        array[115] = 0x000000ff;
        array[116] = 0xfffffe0c;
        array[117] = 0x000001d8;
        return array;
    }

    /**
     * Returns a new 118-entry array of offsets within the 66-byte block. The values never
     * decrease, come in runs, and take 17 distinct values, one for each instruction: 4, 7, 11, 14,
     * 18, 22, 26, 30, 32, 36, 39, 45, 49, 53, 57, 61 and 66. Each value is where an instruction
     * ends. The catches in execute advance eip by the previous value; for example, a fault in the
     * eighth instruction, whose run ends at 30, moves eip by 26.
     */
    public int[] getPositions()
    {
        // Runs vary in length. Indices 0 to 6 hold 4 and 7 to 16 hold 7. The word load ending at
        // 36 covers indices 64 to 71. Indices 114 to 117 hold 66 for the final call.
        int array[] = new int[118];
        array[0] = 0x00000004;
        array[1] = 0x00000004;
        array[2] = 0x00000004;
        array[3] = 0x00000004;
        array[4] = 0x00000004;
        array[5] = 0x00000004;
        array[6] = 0x00000004;
        array[7] = 0x00000007;
        array[8] = 0x00000007;
        array[9] = 0x00000007;
        array[10] = 0x00000007;
        array[11] = 0x00000007;
        array[12] = 0x00000007;
        array[13] = 0x00000007;
        array[14] = 0x00000007;
        array[15] = 0x00000007;
        array[16] = 0x00000007;
        array[17] = 0x0000000b;
        array[18] = 0x0000000b;
        array[19] = 0x0000000b;
        array[20] = 0x0000000b;
        array[21] = 0x0000000b;
        array[22] = 0x0000000b;
        array[23] = 0x0000000b;
        array[24] = 0x0000000e;
        array[25] = 0x0000000e;
        array[26] = 0x0000000e;
        array[27] = 0x0000000e;
        array[28] = 0x0000000e;
        array[29] = 0x0000000e;
        array[30] = 0x0000000e;
        array[31] = 0x00000012;
        array[32] = 0x00000012;
        array[33] = 0x00000012;
        array[34] = 0x00000012;
        array[35] = 0x00000012;
        array[36] = 0x00000012;
        array[37] = 0x00000012;
        array[38] = 0x00000016;
        array[39] = 0x00000016;
        array[40] = 0x00000016;
        array[41] = 0x00000016;
        array[42] = 0x00000016;
        array[43] = 0x00000016;
        array[44] = 0x00000016;
        array[45] = 0x0000001a;
        array[46] = 0x0000001a;
        array[47] = 0x0000001a;
        array[48] = 0x0000001a;
        array[49] = 0x0000001a;
        array[50] = 0x0000001a;
        array[51] = 0x0000001a;
        array[52] = 0x0000001e;
        array[53] = 0x0000001e;
        array[54] = 0x0000001e;
        array[55] = 0x0000001e;
        array[56] = 0x0000001e;
        array[57] = 0x0000001e;
        array[58] = 0x0000001e;
        // The run at 32 belongs to the register-only EDX + EBX add. Its start, 30, never appears
        // as an eip offset in execute because that instruction has no memory access and so no
        // catch.
        array[59] = 0x00000020;
        array[60] = 0x00000020;
        array[61] = 0x00000020;
        array[62] = 0x00000020;
        array[63] = 0x00000020;
        array[64] = 0x00000024;
        array[65] = 0x00000024;
        array[66] = 0x00000024;
        array[67] = 0x00000024;
        array[68] = 0x00000024;
        array[69] = 0x00000024;
        array[70] = 0x00000024;
        array[71] = 0x00000024;
        // The run at 39 belongs to the DX word load. The AND ending at 45 starts here, and it
        // likewise has no catch, so no fault can report offset 39.
        array[72] = 0x00000027;
        array[73] = 0x00000027;
        array[74] = 0x00000027;
        array[75] = 0x00000027;
        array[76] = 0x00000027;
        array[77] = 0x0000002d;
        array[78] = 0x0000002d;
        array[79] = 0x0000002d;
        array[80] = 0x0000002d;
        array[81] = 0x0000002d;
        array[82] = 0x0000002d;
        array[83] = 0x00000031;
        array[84] = 0x00000031;
        array[85] = 0x00000031;
        array[86] = 0x00000031;
        array[87] = 0x00000031;
        array[88] = 0x00000031;
        array[89] = 0x00000031;
        array[90] = 0x00000035;
        array[91] = 0x00000035;
        array[92] = 0x00000035;
        array[93] = 0x00000035;
        array[94] = 0x00000035;
        array[95] = 0x00000035;
        array[96] = 0x00000035;
        array[97] = 0x00000039;
        array[98] = 0x00000039;
        array[99] = 0x00000039;
        array[100] = 0x00000039;
        array[101] = 0x00000039;
        array[102] = 0x00000039;
        array[103] = 0x00000039;
        array[104] = 0x00000039;
        array[105] = 0x00000039;
        array[106] = 0x00000039;
        array[107] = 0x0000003d;
        array[108] = 0x0000003d;
        array[109] = 0x0000003d;
        array[110] = 0x0000003d;
        array[111] = 0x0000003d;
        array[112] = 0x0000003d;
        array[113] = 0x0000003d;
        // The final run ends at 66, equal to getX86Length, so the last instruction, the call, ends
        // exactly at the end of the block.
        array[114] = 0x00000042;
        array[115] = 0x00000042;
        array[116] = 0x00000042;
        array[117] = 0x00000042;
        return array;
    }

}
