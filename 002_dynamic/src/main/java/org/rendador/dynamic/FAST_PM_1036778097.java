/*
 * Runs one fixed 106-byte stretch of x86 code against a Processor as straight-line Java. It pushes
 * five registers, follows two pointer chains that start from EAX and EDX, and divides two
 * differences by 86. It combines the quotients into a bit index into a byte table whose base is
 * read from memory, tests that bit and takes a short conditional jump. New register and flag
 * values stay in locals until the final stores, or until the catch of the step that faults, which
 * first moves EIP to that step's offset. The getters return the block's length, its count and two
 * index-aligned tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so every call of execute works only from the Processor it is given and from
 * constants, and two calls on one instance cannot affect each other through the object. The
 * getters return fixed data that agrees with execute: getX86Length matches the length execute adds
 * to EIP before the jump, and getX86Count matches the value execute returns. Because nothing is
 * cached here, the same instance can run against different Processor objects, as long as each call
 * gets a Processor whose segments and registers are in the state the block expects.
 */
public class FAST_PM_1036778097 extends ProtectedModeTemplateBlock
{
    // Runs the compiled block; on a fault the registers and flags reached so far are written back
    // and the exception is handed to the processor.
    public int execute(Processor cpu)
    {
        // Segment registers and the starting general registers are read into locals once, at the
        // point each is first needed. Nothing on the main path writes a register back to cpu until
        // the block of stores at the end. So every later step and every catch can rebuild the
        // register state it needs from these locals and from the values read along the way. A
        // catch never has to undo a register write, because no register write has happened yet
        // when any step can fault.
        Segment ss = cpu.ss;
        // The first value pushed is EBX exactly as the caller left it. The LOAD0 helper only
        // carries the value into the push helper, and the register itself is not changed here. EBX
        // gets a new value further down, but only in a local, so cpu.ebx still holds this starting
        // value if the push faults.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // ESP before any push. The first write receives this value directly, and the pointer after
        // each push comes from a separate esp helper. That way each write is handed the pointer
        // left by the push before it. cpu.esp is not touched on the main path, so the locals are
        // the only record of how far the stack has moved.
        int esp = cpu.esp;
        try {
            // Memory writes, unlike register changes, take effect at once inside the helper. For
            // that reason the catches after the first push must restore ESP to match the slots
            // that were really stored.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBX_ebx, esp);
        } catch(ProcessorException e) {
            // The first push sits at offset 0 of the block, so EIP is left pointing at the block
            // start. No register and no memory has changed yet, so nothing else needs restoring
            // before the handler runs. It sees the processor exactly as the caller left it.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Every exit, normal or through a catch, returns 38, the value getX86Count also gives.
            // The return value therefore does not tell the caller whether a fault cut the block
            // short; that is signalled only through handleProtectedModeException and the state
            // written before it.
            return 38;
        }
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // Stack pointer after the first push, derived only after the first write has succeeded. It
        // serves twice: as the pointer handed to the second write, and as the ESP restored to cpu
        // if that write faults. Deriving it here instead of from cpu.esp matters, because cpu.esp
        // still holds the starting value.
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            // The second write receives the pointer left by the first push. It stores ECX as it
            // was on entry, since nothing before this point changes ECX.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx, esp_nef_PUSH_O32_A32_ss_esp);
        } catch(ProcessorException e) {
            // The first push has already stored EBX in memory, so ESP must show that one slot in
            // use when the handler sees the fault. If cpu.esp were left at the starting value, the
            // stack contents and the stack pointer would disagree after the handler returns.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            // Each push takes one byte of the block, so the second push starts at offset 1. The
            // positions table gives 1 as the end offset of its first two entries, which agrees
            // with this advance.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // Pointer after two pushes. It is chained from the previous local, not from cpu.esp,
        // because cpu.esp is not updated until the end or a catch.
        int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp);
        try {
            // Third write, storing ESI as it was on entry. ESI is overwritten later only in
            // locals, so the stored value is the caller's ESI.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp1);
        } catch(ProcessorException e) {
            // Two values are already on the stack when this write faults, so ESP is restored to
            // the pointer after two pushes. EIP moves to offset 2, the start of the third push.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // Pointer after three pushes, chained from the two-push value. It is the base for the
        // fourth write and the ESP restored if that write faults.
        int esp_nef_PUSH_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp2);
        } catch(ProcessorException e) {
            // If the fourth push faults, the three earlier pushes stand. ESP shows three slots and
            // EIP points at offset 3, so the handler resumes at the fourth push with the first
            // three already done.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp2;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // ESP after four pushes, used as the base of the fifth write. The pointer after the fifth
        // push is not kept in a local here. Every later catch and the final stores recompute it as
        // esp4 from this value, which is why esp_nef_PUSH_O32_A32_ss_esp3 appears in every later
        // path.
        int esp_nef_PUSH_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp2);
        try {
            // Fifth write, storing EBP as it was on entry. EBP is never changed by the block, so
            // no path writes cpu.ebp.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp3);
        } catch(ProcessorException e) {
            // On a fault in the fifth push the four earlier pushes stand, so ESP shows four slots
            // and EIP points at offset 4. From here on, every catch restores ESP as the pointer
            // after all five pushes, because no later step touches the stack.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp3;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // DS is read once. Each memory read below passes it through the DS segment helper again to
        // get the segment it reads through. So all six dword reads and the final byte read go
        // through the data segment, never through SS.
        Segment ds = cpu.ds;
        Segment eaxPlus52Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Starting EAX, kept for two uses. It is the base of the first pointer read, and it is the
        // value copied into ESI, which every path from here on writes to cpu.esi. It must be read
        // before anything else changes EAX, and nothing before this point does.
        int eax = cpu.eax;
        // Address EAX + 52: the EAX helper starts from a zero base and the IB helper adds the byte
        // displacement. For example, with EAX = 0x1000 the read goes to 0x1034 in DS. The sum is
        // an int, so an EAX near the top of the range wraps instead of failing.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                eax), 52);
        int loadedEaxPlus52;
        try {
            // This dword becomes the new EDX and starts the first pointer chain. If the read
            // faults, two register moves before it have already run on the x86 side: EBX holds the
            // starting EDX and ESI holds the starting EAX. The catch below restores exactly those
            // two, plus the stack pointer.
            loadedEaxPlus52 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(eaxPlus52Segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch(ProcessorException e) {
            // Rebuilds the state at offset 9 from scratch, because the main path computes these
            // values only at the end. EBX comes from cpu.edx, which is still untouched; ESP is the
            // pointer after all five pushes; ESI is the starting EAX. EDX is not written, because
            // the faulting read was the step meant to produce it.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), 52);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // Offset 9 is five one-byte pushes followed by two two-byte register moves. The
            // positions table has runs ending at 5, 7 and 9 that line up with these.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global1Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute address 2040136: the MEM_RESET helper supplies the starting base and the ID
        // helper adds the 32-bit displacement. There is no register part, so the read lands at the
        // same DS offset on every call, whatever the registers hold.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040136);
        int loadedGlobal1;
        try {
            // The value read here becomes ECX and is the subtrahend of the first difference. It is
            // also what the catches after this point restore to ECX, up to the point where ECX is
            // set to the divisor.
            loadedGlobal1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(global1Segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch(ProcessorException e) {
            // At offset 12 the read from EAX + 52 has completed, so EDX is restored to that value.
            // The registers the previous catch wrote are restored again here as well: EBX, ESP and
            // ESI.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040136);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            // Offset 12 is offset 9 plus the three bytes of the EAX + 52 read. The positions table
            // has seven entries ending at 12.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment atEdxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second step of the first pointer chain. The address is the value just read from EAX +
        // 52, so the block reads [[EAX + 52]]. The EDX store helper is applied to that value
        // first, because on the x86 side the pointer sits in EDX when it is dereferenced.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52));
        int loadedAtEdx;
        try {
            // The result becomes EDX again, replacing the pointer it was read through. It is the
            // minuend of the first difference.
            loadedAtEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(atEdxSegment,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch(ProcessorException e) {
            // At offset 18, ECX already holds the value read from 2040136, so it joins the
            // restored registers. EDX still holds the pointer, not the value behind it, because
            // the faulting read is the one that would replace it.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52));
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // Offset 18 is 12 plus the six bytes of the absolute-address read. The positions table
            // has six entries ending at 18.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment ebxPlus52Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_EBX_reg0;
        // EBX is set inline to the starting EDX, since cpu.edx is still untouched, and the address
        // is that value plus 52. This is the only assignment to ebx_nef_STORE0_EBX_reg0. Every
        // later catch and the final stores write it to cpu.ebx, so the local must be assigned
        // before any of them runs, which the inline form ensures.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                52);
        int loadedEbxPlus52;
        try {
            // Start of the second pointer chain. On the x86 side it comes after the first
            // division, so its catch has to rebuild the quotient and remainder and the shift flags
            // before the handler can see a consistent state.
            loadedEbxPlus52 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ebxPlus52Segment,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // Rebuilds the first division as it stood at offset 34. EAX is [[EAX+52]] minus the
            // value at 2040136. EDX is that difference shifted right arithmetically by 31, and
            // EDX:EAX is divided by ECX = 86. For example, 1000 − 140 = 860, EDX = 0, quotient 10.
            // With 100 − 140 = −40, EDX = −1 (all ones) and the quotient is 0. The inline
            // assignment keeps the difference for the flag helpers below.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            // Remainder of the same division, which this catch writes to EDX. For 860 / 86 it is
            // 0. For −40 / 86 it is −40, because IDIV truncates toward zero and the remainder
            // takes the dividend's sign.
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // Each of these flags comes from a SAR helper that is handed the matching flag from
            // the subtraction together with the shift operands. The SUB result therefore feeds the
            // shift's flag logic rather than being dropped, and the result is the flag state left
            // after the shift that built the sign word.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // The auxiliary carry comes from the subtraction helper alone, with the difference,
            // the subtrahend and the minuend as inputs. No shift helper takes part in it, so AF
            // keeps the value the SUB produced.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_EBX_reg0), 52);
            // In each catch, the flags are written before the registers and EIP, and the handler
            // is called only after all of them. It therefore sees the complete state at the
            // faulting offset: registers, flags and instruction pointer together.
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // After the division, EDX holds the remainder and EAX the quotient, while ECX keeps
            // the divisor 86. In the 860 example these are 0, 10 and 86.
            cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 34 is the first byte after the division step; the positions table has a run
            // ending at 34.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global2Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The same absolute address as the ECX read, 2040136, read a second time. The value is
        // kept in its own local and becomes EDI, so the second difference does not reuse the first
        // read's result.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040136);
        int loadedGlobal2;
        try {
            loadedGlobal2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(global2Segment,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch(ProcessorException e) {
            // At offset 37 the read of EBX + 52 has finished, so EDX is that value (written at the
            // end of this catch) instead of the division remainder. EAX, ECX and the six flags are
            // rebuilt exactly as in the previous catch, from the first chain's difference.
            int edx_nef_STORE0_EDX_reg0;
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            // EDX takes the EBX + 52 value here, which replaces the first division's remainder in
            // the restored state.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040136);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 37 is 34 plus the three bytes of the EBX + 52 read, and it is a position
            // where the table has a run ending.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment atEdx2Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second step of the second chain. The address is the value read from EBX + 52, so the
        // block reads [[starting EDX + 52]], just as the first chain read [[starting EAX + 52]].
        int addr0_nef_ADDR_EDX_addr0_edx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52));
        int loadedAtEdx2;
        try {
            loadedAtEdx2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(atEdx2Segment,
                    addr0_nef_ADDR_EDX_addr0_edx1);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // EDI already holds the second read of 2040136 at this offset, so it is restored along
            // with the registers of the previous catch. EDX stays the pointer, because the
            // faulting read is the one that would replace it.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2);
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52));
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 43 is 37 plus the six bytes of the absolute read into EDI.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global3Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address 2040140, four bytes past 2040136. It is read through the reg1 helper because its
        // value is the second operand of the multiplication by the first quotient, not a register
        // result in its own right.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040140);
        int loadedGlobal3;
        try {
            loadedGlobal3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(global3Segment,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch(ProcessorException e) {
            int edi_nef_STORE0_EDI_reg0;
            int edx_nef_STORE0_EDX_reg0;
            // At offset 61 the second division has run. EDI is 86, and EAX:EDX are the quotient
            // and remainder of ([[EBX+52]] minus the second 2040136 value) over 86. The inline
            // assignments keep the difference and its sign word, because the flag helpers below
            // are built from this second subtract and shift.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int edx_nef_STORE0_EDX_reg01;
            // ECX holds the first quotient at this offset. The value the first division left in
            // EAX was copied to ECX before EAX was reused for the second dividend. That is why
            // this expression recomputes the first division and loads its quotient into ECX.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))));
            // EDX is the remainder of the second division, matching the state just after it.
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // The flags in this catch come from the second subtract and shift. So they are built
            // from the [[EBX+52]] value and the EDI read, not from the first pair used in the
            // earlier catches.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040140);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 61 is the first byte after the second division; the positions table runs
            // ending at 59 and 61 bracket it.
            cpu.eip += 61;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global4Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address 2040084, read into EAX. Its value is the base that the bit-table byte offset is
        // added to when the final address is formed.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040084);
        int loadedGlobal4;
        try {
            loadedGlobal4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(global4Segment,
                    addr0_nef_ADDR_ID_addr0_immediate3);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            int ecx_nef_STORE0_ECX_reg0;
            int edi_nef_STORE0_EDI_reg0;
            int edx_nef_STORE0_EDX_reg01;
            int reg0_nef_LOAD0_EAX_eax;
            int reg1_nef_LOAD1_ECX_ecx;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_EAX_reg0;
            // Rebuilds the state at offset 89. The sum is q2 + q1 × [2040140], where q1 and q2 are
            // the two quotients. EAX is 1 shifted left by the low byte of (sum AND 7). CL is
            // replaced by that low byte while the rest of ECX keeps the product. Example: q1 = 10,
            // [2040140] = 4, q2 = 3 gives sum 43, 43 AND 7 = 3, and EAX = 8.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))))), loadedGlobal3)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    reg1_nef_LOAD1_ECX_ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))));
            // ECX receives the same shifted mask, so at offset 89 ECX and EAX both hold 8 in the
            // example. The inline locals declared above keep the sum, the product and q2 for the
            // AF helper.
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))))));
            // EDX is the sum shifted right arithmetically by 3, which is the byte offset into the
            // table: 43 >> 3 = 5. A negative sum stays negative; for example, −5 >> 3 = −1, so the
            // read lands one byte before the base.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // Carry and overflow start from the operand-free BITWISE helpers, then pass through
            // the SHL helper and finally the SAR helper. Each later helper may replace the value
            // of the one before it.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            // AF comes from the addition of q2 and the product, using the values captured inside
            // the assignment chain above. None of the AND, SHL or SAR helpers produce an AF here,
            // so the addition's value is the one stored.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040084);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg02;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Offset 89 is where the read at 2040084 begins, after the mask and the byte offset
            // have been computed.
            cpu.eip += 89;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // Segment for the final byte read, taken from DS here, before the divisions, and used once
        // the address is known.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Starting base for the final address computation, held in a local so that this same value
        // feeds the address built before the byte read.
        int addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int edi_nef_STORE0_EDI_reg0;
        // EDI is set to 86 and used as the divisor of the second division. This local is written
        // to cpu.edi on every later path, including the final stores, so EDI ends the block as 86.
        int reg0_nef_LOAD0_EDI_edi1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86)));
        int edx_nef_STORE0_EDX_reg0;
        // Dividend of the second division: [[EBX+52]] minus the second value read from 2040136,
        // copied from EDX to EAX. edx_nef_STORE0_EDX_reg0 keeps the difference, which the catch
        // below and its flag helpers reuse.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))))));
        // Sign extension into EDX by an arithmetic shift of 31: zero for a non-negative difference
        // and −1 for a negative one. EDX:EAX is then the 64-bit signed dividend that IDIV expects.
        int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int eax_nef_IDIV_O32_reg0_eax_edx;
        try {
            // Divides EDX:EAX by EDI = 86 with truncation toward zero. Only the quotient q2 is
            // kept on the main path, because EDX is overwritten by the byte offset before the
            // block ends.
            eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EDI_edi1,
                    eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg01);
        } catch(ProcessorException e) {
            // State at offset 59, just before this division: EAX is the difference, EDX its sign
            // word, ECX the first quotient and EDI 86. No second quotient is restored, because the
            // faulting step was to produce it.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0));
            int edx_nef_STORE0_EDX_reg02;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))));
            int edx_nef_STORE0_EDX_reg03 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg03;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Offset 59 is where the second division begins; the positions table has a run ending
            // at 59.
            cpu.eip += 59;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // The second quotient, q2, kept both as the first operand of the addition and for the AF
        // helpers below.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_IDIV_O32_reg0_eax_edx);
        // ECX = 86 for the first division. Both divisions read only values already loaded, so
        // evaluating this one after the EDI division leaves both quotients unchanged. Its catch
        // still reports offset 32, where this division sits in the byte stream.
        int reg0_nef_LOAD0_ECX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86)));
        int edx_nef_STORE0_EDX_reg02;
        // The same difference as in the earlier catches, [[EAX+52]] minus the first value from
        // 2040136, now computed on the main path. The inline assignment keeps it for the catch
        // below.
        int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))))));
        // Sign word of the first difference, built the same way as for the second division.
        int edx_nef_STORE0_EDX_reg03 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int eax_nef_IDIV_O32_reg0_eax_edx1;
        try {
            // First quotient q1 = difference / 86, truncated toward zero: 860 gives 10, and −40
            // gives 0.
            eax_nef_IDIV_O32_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_ECX_ecx1,
                    eax_nef_STORE0_EAX_reg01, edx_nef_STORE0_EDX_reg03);
        } catch(ProcessorException e) {
            // Restores the state at offset 32, before the first division: ECX 86, EAX the
            // difference, EDX its sign word. EDI is not written, since it takes a new value only
            // later in the block, and cpu.edi still holds the caller's EDI.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            int edx_nef_STORE0_EDX_reg04 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg04;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // Offset 32 comes before every later fault point, so this catch restores fewer
            // registers than the catch for offset 59.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // These locals are filled inside the address expression below. They record intermediate
        // values (product, sum, byte offset and base) that the catches and the final flag and
        // register stores need again.
        int ecx_nef_STORE0_ECX_reg0;
        int reg1_nef_LOAD1_ECX_ecx;
        int reg0_nef_ADD_reg0_reg1;
        int eax_nef_STORE0_EAX_reg02;
        int edx_nef_STORE0_EDX_reg04;
        int eax_nef_STORE0_EAX_reg03;
        // Final byte address: (sum >> 3) + [2040084], with sum = q2 + q1 × [2040140] held in EAX
        // and the shifted value in EDX. In the example, sum 43 gives EDX 5, so the byte at
        // [2040084] + 5 is read through DS. EAX is set to the [2040084] value, its state just
        // before the byte read.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET,
                edx_nef_STORE0_EDX_reg04 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax,
                reg1_nef_LOAD1_ECX_ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_IDIV_O32_reg0_eax_edx1))),
                loadedGlobal3)))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)))),
                eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedGlobal4));
        int loadedByte;
        try {
            // Reads a single byte through the DS segment taken before the divisions. This is the
            // last memory access in the block.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch(ProcessorException e) {
            // At offset 94 the mask is already built, so ECX is restored to it. EAX holds the
            // [2040084] value, because the byte had not yet landed in AL.
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))))));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg04), eax_nef_STORE0_EAX_reg03);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg04;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // Offset 94 is 89 plus the five bytes of the read at 2040084.
            cpu.eip += 94;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // The byte replaces AL of the [2040084] value, then AND 255 clears the upper 24 bits. EAX
        // therefore ends as the byte zero-extended; for example, byte 0x9C gives EAX 0x9C whatever
        // the upper bits were.
        int eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg03,
                loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        // Mask = 1 << (sum AND 7), passed through CL: sum 43 gives CL = 3 and mask 8. The upper
        // bits of ECX hold the product, but only CL feeds the shift.
        int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))))));
        // ESP after the fifth push. The block never pops, so the five saved values stay on the
        // stack when it returns.
        int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp3);
        // ESI ends equal to the starting EAX.
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        Segment cs = cpu.cs;
        // EIP past the whole block, start EIP + 106, used as the base of the conditional jump.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                106);
        // Jump displacement 20, relative to the address just after the block.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        int reg0_nef_AND_reg0_reg1;
        // Zero flag of byte AND mask: set when the selected bit is clear. With byte 0x9C
        // (10011100) and mask 8, bit 3 is set, the AND gives 8, ZF is clear and no jump is taken.
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg01)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            // Under x86 JZ rules the new EIP is start + 106 + 20 when ZF is set, and start + 106
            // otherwise. The helper also takes CS and may raise a ProcessorException, which the
            // catch below handles.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_BITWISE_FLAGS_O32_reg0);
        } catch(ProcessorException e) {
            // Restores the state at offset 104. Every register holds its final value, the flags
            // come from the AND, and EIP is moved to the jump, which occupies the last two bytes
            // of the block.
            int esp_nef_PUSH_O32_A32_ss_esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // Carry and overflow come from the operand-free BITWISE helpers, and parity, sign and
            // zero come from the AND result. AF still comes from the addition, because the AND
            // helpers provide none.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg01;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp5;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg04;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg04;
            cpu.eip += 104;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // The same flag derivations as in the jump catch, computed only after the jump helper has
        // returned without raising.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are stored before the registers, just as in the catches.
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // EIP is assigned rather than advanced, because the jump helper's result already includes
        // the block start plus 106 and, when the jump is taken, the displacement.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // Final register values: EDI 86, ESI the starting EAX, ESP after five pushes, EBX the
        // starting EDX, EDX the byte offset, ECX the mask and EAX the zero-extended byte.
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg04;
        cpu.ecx = ecx_nef_STORE0_ECX_reg01;
        cpu.eax = eax_nef_STORE0_EAX_reg04;
        // The same return as every catch. The caller learns of a fault only through the handler
        // call, not from this value.
        return 38;
    }

    /**
     * Byte length of the block: the same 106 that execute adds to EIP before the jump, and the
     * last value in getPositions.
     */
    public int getX86Length() {
        return 106;
    }
    /**
     * 38 matches the value execute returns on every path and the number of distinct end offsets in
     * getPositions.
     */
    public int getX86Count() {
        return 38;
    }

    /**
     * Builds a new 153-entry array on each call, so a caller can change it without affecting later
     * calls. Entry i pairs with entry i of getPositions, which has the same length.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[153];
            microcodes[0] = 199;
            microcodes[1] = 514;
            microcodes[2] = 203;
            microcodes[3] = 514;
            microcodes[4] = 204;
            microcodes[5] = 514;
            microcodes[6] = 208;
            microcodes[7] = 514;
            microcodes[8] = 241;
            microcodes[9] = 514;
            microcodes[10] = 152;
            microcodes[11] = 207;
            microcodes[12] = 220;
            microcodes[13] = 200;
            microcodes[14] = 14;
            microcodes[15] = 307;
            microcodes[16] = 3;
            microcodes[17] = 52;
            microcodes[18] = 169;
            microcodes[19] = 209;
            microcodes[20] = 0;
            microcodes[21] = 14;
            microcodes[22] = 229;
            microcodes[23] = 8520;
            microcodes[24] = 169;
            microcodes[25] = 205;
            microcodes[26] = 0;
            microcodes[27] = 14;
            microcodes[28] = 309;
            microcodes[29] = 169;
            microcodes[30] = 209;
            microcodes[31] = 0;
            microcodes[32] = 220;
            microcodes[33] = 219;
            microcodes[34] = 16;
            microcodes[35] = 209;
            microcodes[36] = 167;
            microcodes[37] = 255;
            microcodes[38] = 86;
            microcodes[39] = 205;
            microcodes[40] = 220;
            microcodes[41] = 155;
            microcodes[42] = 220;
            microcodes[43] = 26;
            microcodes[44] = 31;
            microcodes[45] = 360;
            microcodes[46] = 209;
            microcodes[47] = 646;
            microcodes[48] = 203;
            microcodes[49] = 358;
            microcodes[50] = 14;
            microcodes[51] = 310;
            microcodes[52] = 3;
            microcodes[53] = 52;
            microcodes[54] = 169;
            microcodes[55] = 209;
            microcodes[56] = 0;
            microcodes[57] = 14;
            microcodes[58] = 229;
            microcodes[59] = 8520;
            microcodes[60] = 169;
            microcodes[61] = 206;
            microcodes[62] = 0;
            microcodes[63] = 14;
            microcodes[64] = 309;
            microcodes[65] = 169;
            microcodes[66] = 209;
            microcodes[67] = 0;
            microcodes[68] = 152;
            microcodes[69] = 205;
            microcodes[70] = 220;
            microcodes[71] = 223;
            microcodes[72] = 16;
            microcodes[73] = 209;
            microcodes[74] = 167;
            microcodes[75] = 255;
            microcodes[76] = 86;
            microcodes[77] = 206;
            microcodes[78] = 220;
            microcodes[79] = 155;
            microcodes[80] = 220;
            microcodes[81] = 26;
            microcodes[82] = 31;
            microcodes[83] = 360;
            microcodes[84] = 209;
            microcodes[85] = 646;
            microcodes[86] = 208;
            microcodes[87] = 358;
            microcodes[88] = 203;
            microcodes[89] = 14;
            microcodes[90] = 229;
            microcodes[91] = 8524;
            microcodes[92] = 215;
            microcodes[93] = 353;
            microcodes[94] = 205;
            microcodes[95] = 0;
            microcodes[96] = 152;
            microcodes[97] = 219;
            microcodes[98] = 20;
            microcodes[99] = 155;
            microcodes[100] = 202;
            microcodes[101] = 152;
            microcodes[102] = 209;
            microcodes[103] = 152;
            microcodes[104] = 168;
            microcodes[105] = 7;
            microcodes[106] = 57;
            microcodes[107] = 155;
            microcodes[108] = 191;
            microcodes[109] = 34;
            microcodes[110] = 94;
            microcodes[111] = 255;
            microcodes[112] = 1;
            microcodes[113] = 155;
            microcodes[114] = 152;
            microcodes[115] = 92;
            microcodes[116] = 80;
            microcodes[117] = 155;
            microcodes[118] = 216;
            microcodes[119] = 220;
            microcodes[120] = 26;
            microcodes[121] = 3;
            microcodes[122] = 360;
            microcodes[123] = 209;
            microcodes[124] = 646;
            microcodes[125] = 152;
            microcodes[126] = 205;
            microcodes[127] = 14;
            microcodes[128] = 229;
            microcodes[129] = 8468;
            microcodes[130] = 169;
            microcodes[131] = 155;
            microcodes[132] = 0;
            microcodes[133] = 14;
            microcodes[134] = 309;
            microcodes[135] = 307;
            microcodes[136] = 22;
            microcodes[137] = 24;
            microcodes[138] = 0;
            microcodes[139] = 152;
            microcodes[140] = 168;
            microcodes[141] = 255;
            microcodes[142] = 57;
            microcodes[143] = 155;
            microcodes[144] = 191;
            microcodes[145] = 152;
            microcodes[146] = 219;
            microcodes[147] = 57;
            microcodes[148] = 191;
            microcodes[149] = 2;
            microcodes[150] = 8;
            microcodes[151] = 20;
            microcodes[152] = 45;
    return microcodes;
    }

    /**
     * Builds a new 153-entry array on each call. Its values never decrease, run from 1 to 106, and
     * form 38 runs of equal values. Every non-zero EIP advance used in execute's catches (1, 2, 3,
     * 4, 9, 12, 18, 32, 34, 37, 43, 59, 61, 89, 94, 104) appears among them.
     */
    public int[] getPositions() {
        int[] positions = new int[153];
            // The first ten entries come in pairs ending at 1 through 5, the offsets the push
            // catches use for the second to fifth pushes.
            positions[0] = 1;
            positions[1] = 1;
            positions[2] = 2;
            positions[3] = 2;
            positions[4] = 3;
            positions[5] = 3;
            positions[6] = 4;
            positions[7] = 4;
            positions[8] = 5;
            positions[9] = 5;
            // Runs ending at 7 and 9 lie between the pushes and the first memory read, and 9 is
            // the offset the EAX + 52 catch reports.
            positions[10] = 7;
            positions[11] = 7;
            positions[12] = 9;
            positions[13] = 9;
            positions[14] = 12;
            positions[15] = 12;
            positions[16] = 12;
            positions[17] = 12;
            positions[18] = 12;
            positions[19] = 12;
            positions[20] = 12;
            positions[21] = 18;
            positions[22] = 18;
            positions[23] = 18;
            positions[24] = 18;
            positions[25] = 18;
            positions[26] = 18;
            positions[27] = 20;
            positions[28] = 20;
            positions[29] = 20;
            positions[30] = 20;
            positions[31] = 20;
            positions[32] = 22;
            positions[33] = 22;
            positions[34] = 22;
            positions[35] = 22;
            positions[36] = 22;
            positions[37] = 27;
            positions[38] = 27;
            positions[39] = 27;
            positions[40] = 29;
            positions[41] = 29;
            positions[42] = 32;
            positions[43] = 32;
            positions[44] = 32;
            positions[45] = 32;
            positions[46] = 32;
            positions[47] = 32;
            positions[48] = 34;
            positions[49] = 34;
            positions[50] = 37;
            positions[51] = 37;
            positions[52] = 37;
            positions[53] = 37;
            positions[54] = 37;
            positions[55] = 37;
            positions[56] = 37;
            positions[57] = 43;
            positions[58] = 43;
            positions[59] = 43;
            positions[60] = 43;
            positions[61] = 43;
            positions[62] = 43;
            positions[63] = 45;
            positions[64] = 45;
            positions[65] = 45;
            positions[66] = 45;
            positions[67] = 45;
            positions[68] = 47;
            positions[69] = 47;
            positions[70] = 49;
            positions[71] = 49;
            positions[72] = 49;
            positions[73] = 49;
            positions[74] = 49;
            positions[75] = 54;
            positions[76] = 54;
            positions[77] = 54;
            positions[78] = 56;
            positions[79] = 56;
            positions[80] = 59;
            positions[81] = 59;
            positions[82] = 59;
            positions[83] = 59;
            positions[84] = 59;
            positions[85] = 59;
            positions[86] = 61;
            positions[87] = 61;
            positions[88] = 68;
            positions[89] = 68;
            positions[90] = 68;
            positions[91] = 68;
            positions[92] = 68;
            positions[93] = 68;
            positions[94] = 68;
            positions[95] = 68;
            positions[96] = 70;
            positions[97] = 70;
            positions[98] = 70;
            positions[99] = 70;
            positions[100] = 70;
            positions[101] = 72;
            positions[102] = 72;
            positions[103] = 75;
            positions[104] = 75;
            positions[105] = 75;
            positions[106] = 75;
            positions[107] = 75;
            positions[108] = 75;
            positions[109] = 77;
            positions[110] = 77;
            positions[111] = 82;
            positions[112] = 82;
            positions[113] = 82;
            positions[114] = 84;
            positions[115] = 84;
            positions[116] = 84;
            positions[117] = 84;
            positions[118] = 84;
            positions[119] = 87;
            positions[120] = 87;
            positions[121] = 87;
            positions[122] = 87;
            positions[123] = 87;
            positions[124] = 87;
            positions[125] = 89;
            positions[126] = 89;
            positions[127] = 94;
            positions[128] = 94;
            positions[129] = 94;
            positions[130] = 94;
            positions[131] = 94;
            positions[132] = 94;
            positions[133] = 97;
            positions[134] = 97;
            positions[135] = 97;
            positions[136] = 97;
            positions[137] = 97;
            positions[138] = 97;
            positions[139] = 102;
            positions[140] = 102;
            positions[141] = 102;
            positions[142] = 102;
            positions[143] = 102;
            positions[144] = 102;
            // The run ending at 104 precedes the final one; 104 is the offset the jump catch
            // reports.
            positions[145] = 104;
            positions[146] = 104;
            positions[147] = 104;
            positions[148] = 104;
            // The last four entries end at 106, the block length returned by getX86Length.
            positions[149] = 106;
            positions[150] = 106;
            positions[151] = 106;
            positions[152] = 106;
    return positions;
    }
}
